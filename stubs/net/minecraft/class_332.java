// Stand-in for Minecraft 1.20.1's DrawContext: fills draw nothing and text is recorded with its
// position, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<DrawnText> texts = new ArrayList<>();
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        texts.add(new DrawnText(class_327.stripFormatting(text), x, y));
        return x + textRenderer.method_1727(text);
    }

    public record DrawnText(String text, int x, int y) {
        @Override
        public String toString() {
            return text + " (at " + x + ", " + y + ")";
        }
    }
}
