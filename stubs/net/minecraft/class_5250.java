// Stand-in for Minecraft 1.20.1's MutableText.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    /** Formatting is accepted and not kept: the console prints plain text. */
    public class_5250 method_27692(class_124 format) {
        return this;
    }

    /**
     * Like the single-format overload, this drops every format, while the game's version applies
     * them all to the style.
     */
    public class_5250 method_27695(class_124... formats) {
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? class_2477.get(content) : content);
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
