/*
 * Pairs a condition map with lines: when SpeechConditions.test passes for the whole map,
 * SpeechManager adds every line to its pool. Both JSON fields are required.
 */
package net.welmelio.villager_rework.speech;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

public record SpeechEntry(Map<String, String> conditions, List<String> lines) {
    public static final Codec<SpeechEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("conditions").forGetter(SpeechEntry::conditions),
            Codec.STRING.listOf().fieldOf("lines").forGetter(SpeechEntry::lines)
    ).apply(inst, SpeechEntry::new));
}
