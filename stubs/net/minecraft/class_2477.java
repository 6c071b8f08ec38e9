// Stand-in for Minecraft 1.20.1's Language: the translations the host loaded from the mods' lang files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(Map<String, String> translations) {
        TRANSLATIONS.putAll(translations);
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
