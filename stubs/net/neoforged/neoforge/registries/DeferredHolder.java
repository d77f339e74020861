// Stand-in for NeoForge's DeferredHolder: a registry entry's id, bound to its value when the registry event runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final String id;
    private T value;

    DeferredHolder(String id) {
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Trying to access unbound value: " + id);
        }
        return value;
    }

    public String getId() {
        return id;
    }

    void bind(T value) {
        this.value = value;
    }
}
