// Stand-in for the game's CompoundTag: named values as saved with a chunk; a missing key reads as false, 0 or empty.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    @Override
    public String toString() {
        // Prints true or false and [1, 2] where the game's SNBT shows 1b or 0b and [I;1,2], and
        // strings go unquoted.
        return values.entrySet().stream()
                .map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof int[] array ? Arrays.toString(array) : entry.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
