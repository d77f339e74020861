// Stand-in for the game's ResourceKey: an id within a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(String registry, String location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, String location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(String location) {
        return new ResourceKey<>("minecraft:root", location);
    }

    /**
     * Prints only the location; the game's shows ResourceKey[registry / location].
     */
    @Override
    public String toString() {
        return location;
    }
}
