// Stand-in for the game's Screen, rendered here as text.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public abstract String render();
}
