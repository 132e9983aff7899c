/*
 * Decodes one speech JSON file: a required "speech" array whose elements SpeechEntry.CODEC turns
 * into the entries SpeechManager filters.
 */
package net.welmelio.villager_rework.speech;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record SpeechBank(List<SpeechEntry> speech) {
    public static final Codec<SpeechBank> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            SpeechEntry.CODEC.listOf().fieldOf("speech").forGetter(SpeechBank::speech)
    ).apply(inst, SpeechBank::new));
}
