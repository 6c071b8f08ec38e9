// Stand-in for Minecraft 1.20.1's Text: literal and translatable text with siblings and formatting.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /** The plain text, translated through the loaded language, without formatting. */
    String getString();
}
