// Stand-in for the loader's ModConfig: only its config types.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        SERVER
    }
}
