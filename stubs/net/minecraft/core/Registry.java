// Stand-in for the game's registry: maps an id to a value and back; an id registers once.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

/**
 * Ids are plain strings here, where the game keys registries by ResourceLocation.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<String, T> byId = new LinkedHashMap<>();
    private final Map<T, String> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public void register(String id, T value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        ids.put(value, id);
    }

    public T get(String id) {
        return byId.get(id);
    }

    public String getKey(T value) {
        return ids.get(value);
    }

    public Set<String> keySet() {
        return byId.keySet();
    }
}
