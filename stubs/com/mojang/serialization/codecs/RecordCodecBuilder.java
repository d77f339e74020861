// Stand-in for DataFixerUpper's RecordCodecBuilder: a field codec with its getter, grouped in twos into a record codec.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only two-field groups exist here, unlike DataFixerUpper, whose Instance.group takes from one to
 * sixteen fields and whose decoding returns a DataResult rather than throwing.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new MapCodec<>() {
                @Override
                public O decode(JsonObject json) {
                    return constructor.apply(a.codec.decode(json), b.codec.decode(json));
                }

                @Override
                public JsonObject encode(O value, JsonObject json) {
                    a.codec.encode(a.getter.apply(value), json);
                    return b.codec.encode(b.getter.apply(value), json);
                }
            };
        }
    }
}
