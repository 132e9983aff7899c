// Stand-in for NeoForge's ConfigurationScreen: sets a mod's client or server options by dotted path; closing it saves them.
package net.neoforged.neoforge.client.gui;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.TranslatableEnum;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;
    private final Set<ModConfig> changed = new LinkedHashSet<>();

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    /** Sets the option and returns the line the screen shows for it: its translated label and value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String set(String path, String text) {
        for (ModConfig config : container.getConfigs()) {
            ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) config.getSpec().getValue(path);
            if (value == null) continue;
            Object parsed;
            if (value.getDefault() instanceof Boolean) {
                if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException("Not true or false: " + text);
                parsed = Boolean.parseBoolean(text);
            } else {
                parsed = Enum.valueOf((Class) ((Enum<?>) value.getDefault()).getDeclaringClass(), text.toUpperCase());
            }
            value.set(parsed);
            changed.add(config);
            String label = value.getTranslationKey() != null ? Component.translatable(value.getTranslationKey()).getString() : path;
            return label + ": " + (parsed instanceof TranslatableEnum named ? named.getTranslatedName().getString() : parsed);
        }
        throw new IllegalArgumentException("No option " + path);
    }

    /** Saving the changed configs reloads them, which posts ModConfigEvent.Reloading on the mod bus. */
    public void onClose() {
        changed.forEach(config -> container.getEventBus().post(new ModConfigEvent.Reloading(config)));
        changed.clear();
    }
}
