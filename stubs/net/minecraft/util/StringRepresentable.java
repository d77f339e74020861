// Stand-in for the game's StringRepresentable: enums stored by their serialized names.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return new Codec<>() {
            @Override
            public E decode(JsonElement json) {
                String name = json.getAsString();
                for (E value : values.get()) {
                    if (value.getSerializedName().equals(name)) {
                        return value;
                    }
                }
                // The game's codec returns an error DataResult here instead of throwing.
                throw new IllegalArgumentException("Unknown element name: " + name);
            }

            @Override
            public JsonElement encode(E value) {
                return new JsonPrimitive(value.getSerializedName());
            }
        };
    }
}
