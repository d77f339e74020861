// Stand-in for NeoForge's TranslatableEnum: an enum value's display name in the config screen.
package net.neoforged.neoforge.common;

import net.minecraft.network.chat.Component;

public interface TranslatableEnum {
    Component getTranslatedName();
}
