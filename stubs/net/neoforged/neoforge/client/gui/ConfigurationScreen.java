// Stand-in for NeoForge's generic config screen: lists each config value as "label = value" in text.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.TranslatableEnum;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * Ignores the parent screen, which NeoForge's screen goes back to when it closes.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    @Override
    public String render() {
        StringBuilder text = new StringBuilder();
        mod.getConfigs().values().forEach(spec -> spec.getValues().values().forEach(value -> text
                .append(Component.translatable(value.translationKey).getString()).append(" = ")
                .append(value.get() instanceof TranslatableEnum named ? named.getTranslatedName().getString() : value.get())
                .append('\n')));
        return text.toString();
    }
}
