/*
 * Holds the identity record stored on each villager, together with two serializers that cover all
 * nine fields: a Codec for saved data and a StreamCodec for network packets. The debug command and
 * NameGenerator build new instances instead of changing existing ones. hasName lets naming code
 * tell an assigned first name from an empty one.
 */
package net.welmelio.villager_rework.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record VillagerIdentity(
        String homeCulture,     // Where they were originally born/raised
        String currentCulture,  // Where they are currently living
        String archetype,       // e.g., "jovial", "mystic", "cynical"
        String firstName,
        String lastName,
        String hairStyle,        // e.g., "bun_red", "messy_brown"
        boolean isMale,
        boolean hasBeard,
        int skinVariant
) {
    /**
     * The fallback identity has empty names, so hasName is false for it and it reads as still
     * needing a name.
     */
    public static final VillagerIdentity DEFAULT = new VillagerIdentity(
            "plains", "plains", "jovial", "", "", "bald", true, false, 1
    );

    // --- Persistent serialization (Codec) ---
    public static final Codec<VillagerIdentity> VILLAGER_IDENTITY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("home_culture").forGetter(VillagerIdentity::homeCulture),
            Codec.STRING.fieldOf("current_culture").forGetter(VillagerIdentity::currentCulture),
            Codec.STRING.fieldOf("archetype").forGetter(VillagerIdentity::archetype),
            Codec.STRING.fieldOf("first_name").forGetter(VillagerIdentity::firstName),
            Codec.STRING.fieldOf("last_name").forGetter(VillagerIdentity::lastName),
            Codec.STRING.fieldOf("hair_style").forGetter(VillagerIdentity::hairStyle),
            Codec.BOOL.fieldOf("is_male").forGetter(VillagerIdentity::isMale),
            Codec.BOOL.fieldOf("has_beard").forGetter(VillagerIdentity::hasBeard),
            Codec.intRange(1, 2).fieldOf("skin_variant").forGetter(VillagerIdentity::skinVariant)
    ).apply(instance, VillagerIdentity::new));

    // --- PACKET SYNC (Stream Codec) ---
    public static final StreamCodec<ByteBuf, VillagerIdentity> STREAM_CODEC = StreamCodec.of(
            (buf, val) -> {
                // The decode order below must match this encode order. Java evaluates constructor
                // arguments left to right, so each decode call reads the field written at the same
                // position.
                ByteBufCodecs.STRING_UTF8.encode(buf, val.homeCulture());
                ByteBufCodecs.STRING_UTF8.encode(buf, val.currentCulture());
                ByteBufCodecs.STRING_UTF8.encode(buf, val.archetype());
                ByteBufCodecs.STRING_UTF8.encode(buf, val.firstName());
                ByteBufCodecs.STRING_UTF8.encode(buf, val.lastName());
                ByteBufCodecs.STRING_UTF8.encode(buf, val.hairStyle());
                // Each flag is written as a single byte.
                ByteBufCodecs.BOOL.encode(buf, val.isMale());
                ByteBufCodecs.BOOL.encode(buf, val.hasBeard());
                // VAR_INT carries any int. Only the saved Codec above limits skin_variant to 1 or
                // 2, and it fails to load a value such as 3.
                ByteBufCodecs.VAR_INT.encode(buf, val.skinVariant());
            },
            buf -> new VillagerIdentity(
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf)
            )
    );

    // Utility method for checking if they need a name
    public boolean hasName() {
        // Only the first name decides: "Ada" with an empty surname counts as named, while an empty
        // first name with any surname does not.
        return !this.firstName.isEmpty();
    }
}
