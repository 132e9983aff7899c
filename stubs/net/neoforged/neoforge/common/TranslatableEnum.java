// Stand-in for NeoForge's TranslatableEnum: an enum config value with a translated label.
package net.neoforged.neoforge.common;

import net.minecraft.network.chat.Component;

public interface TranslatableEnum {
    Component getTranslatedName();
}
