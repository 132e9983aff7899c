/*
 * Decodes a single weighted line: "text" is required, "weight" defaults to 10 when absent, and
 * "conditions" defaults to an empty map, which SpeechConditions.test treats as always passing.
 */
package net.welmelio.villager_rework.speech;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public record SpeechLine(String text, int weight, Map<String, String> conditions) {
    public static final Codec<SpeechLine> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("text").forGetter(SpeechLine::text),
            Codec.INT.optionalFieldOf("weight", 10).forGetter(SpeechLine::weight),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("conditions", Map.of()).forGetter(SpeechLine::conditions)
    ).apply(inst, SpeechLine::new));
}
