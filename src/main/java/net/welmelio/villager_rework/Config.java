/*
 * Declares the mod's two NeoForge config specs: a server spec holding the useCustomNames toggle
 * under speech_features, and a client spec holding the speech display switches and the player's
 * preferred honorific. Two static blocks build them in textual order. Each block pushes categories
 * onto its own builder, defines values, pops back to the root and freezes the result with build().
 * Other classes read the public value handles through get(), and VillagerRework registers both
 * specs with the mod container.
 */
package net.welmelio.villager_rework;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.TranslatableEnum;

public class Config {
    private static final ModConfigSpec.Builder SERVER_BUILDER = new ModConfigSpec.Builder();

    /**
     * Choices for how villagers address the player; each constant carries a lowercase label that
     * forms its translation key.
     */
    public enum GenderHonorific implements TranslatableEnum {
        MALE("sir"),
        FEMALE("madam"),
        NEUTRAL("friend");

        private final String label;

        GenderHonorific(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public Component getTranslatedName() {
            // FEMALE yields villager_rework.configuration.player_honorific.madam, so renaming a
            // label also changes the key a lang file must provide.
            String key = "villager_rework.configuration.player_honorific." + label;
            return Component.translatable(key);
        }
    }
    public static final ModConfigSpec.EnumValue<GenderHonorific> PLAYER_HONORIFIC;

    static {

        SERVER_BUILDER.push("speech_features");

        USE_CUSTOM_NAMES = SERVER_BUILDER
                .comment("Assign villagers a randomly generated name based on their culture.",
                        "If false, villagers keep their vanilla profession name and no name is",
                        "shown in bubbles, chat, or above their head.")
                .translation("villager_rework.configuration.use_custom_names")
                .define("useCustomNames", true);

        SERVER_BUILDER.pop();
        SERVER_SPEC = SERVER_BUILDER.build();
    }

    // ── CLIENT-ONLY options ────────────────────────────────────────────────
    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHOW_SPEECH_BUBBLES;
    public static final ModConfigSpec.BooleanValue SHOW_SPEECH_IN_CHAT;

    public static final ModConfigSpec.BooleanValue USE_CUSTOM_NAMES;
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // This block can use CLIENT_BUILDER only because the builder's field initializer appears
        // earlier in the class; moving the block above that field would leave the builder null
        // here.
        CLIENT_BUILDER.push("speech_display");

        SHOW_SPEECH_BUBBLES = CLIENT_BUILDER
                .comment("Show villager dialogue as a floating bubble above their head.")
                .translation("villager_rework.configuration.show_speech_bubbles")
                .define("showSpeechBubbles", true);

        SHOW_SPEECH_IN_CHAT = CLIENT_BUILDER
                .comment("Also print villager dialogue to the chat box.")
                .translation("villager_rework.configuration.show_speech_in_chat")
                .define("showSpeechInChat", false);

        // Nested under speech_display, so the stored path is
        // speech_display.player_settings.playerHonorific; the two pops below unwind both levels
        // before build().
        CLIENT_BUILDER.push("player_settings");

        PLAYER_HONORIFIC = CLIENT_BUILDER
                .comment("How you personally want villagers to address you.")
                .translation("villager_rework.configuration.player_honorific")
                .defineEnum("playerHonorific", GenderHonorific.MALE);

        CLIENT_BUILDER.pop();

        CLIENT_BUILDER.pop();
        CLIENT_SPEC = CLIENT_BUILDER.build();
    }
}
