// Stand-in for NeoForge's ModConfigSpec: values by dotted path with comment, translation key, restart flag and default.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Values sit in one flat map keyed by dotted path, unlike NeoForge, which returns them as a
     * nested config tree.
     */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public final String path;
        public final String comment;
        public final String translationKey;
        public final boolean worldRestart;
        public final T defaultValue;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue) {
            List<String> path = new ArrayList<>(builder.path);
            path.add(name);
            this.path = String.join(".", path);
            this.comment = builder.comment;
            this.translationKey = builder.translation;
            this.worldRestart = builder.worldRestart;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Returns the default until set is called; NeoForge's value instead throws when read
         * before its config has loaded.
         */
        @Override
        public T get() {
            return value;
        }

        /**
         * Only changes this in-memory value; NeoForge's set writes into the loaded config's data.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue);
        }
    }

    public static final class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Builder builder, String name, T defaultValue) {
            super(builder, name, defaultValue);
        }
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String comment;
        private String translation;
        private boolean worldRestart;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public Builder worldRestart() {
            this.worldRestart = true;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, defaultValue));
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(this, name, defaultValue));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ModConfigSpec(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.put(value.path, value);
            comment = null;
            translation = null;
            worldRestart = false;
            return value;
        }
    }
}
