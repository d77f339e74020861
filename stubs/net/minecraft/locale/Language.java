// Stand-in for the game's Language: the en_us lang files loaded from the classpath; an unknown key shows as itself.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>();

    private Language() {}

    public static void load(String namespace) throws IOException {
        try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> TEXT.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public static String getOrDefault(String key) {
        return TEXT.getOrDefault(key, key);
    }
}
