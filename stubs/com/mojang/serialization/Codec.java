// Stand-in for DataFixerUpper's Codec, working on Gson JSON. A value that can't be read throws IllegalArgumentException.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface Codec<A> {
    A decode(JsonElement json);

    JsonElement encode(A value);

    /** A field that gives the default when absent; a value that is present must decode. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                return json.has(name) ? Codec.this.decode(json.get(name)) : defaultValue;
            }

            @Override
            public JsonObject encode(A value, JsonObject json) {
                json.add(name, Codec.this.encode(value));
                return json;
            }
        };
    }
}
