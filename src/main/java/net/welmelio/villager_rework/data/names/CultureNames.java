/*
 * Holds the name lists for one culture, parsed from a names JSON object in which the keys
 * male_names, female_names and surnames are each required string arrays.
 */
package net.welmelio.villager_rework.data.names;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record CultureNames(List<String> male_names, List<String> female_names, List<String> surnames) {

    public static final Codec<CultureNames> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.listOf().fieldOf("male_names").forGetter(CultureNames::male_names),
            Codec.STRING.listOf().fieldOf("female_names").forGetter(CultureNames::female_names),
            Codec.STRING.listOf().fieldOf("surnames").forGetter(CultureNames::surnames)
    ).apply(inst, CultureNames::new));
}
