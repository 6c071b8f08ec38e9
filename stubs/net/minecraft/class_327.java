// Stand-in for Minecraft 1.20.1's TextRenderer: 6 pixels a visible character; § codes take no room.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return stripFormatting(text).length() * 6;
    }

    public static String stripFormatting(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
