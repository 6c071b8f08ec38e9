// Stand-in for Minecraft 1.20.1's Screen: size, text renderer, child widgets drawn last and
// clicked under the pointer, ESC closes, and it pauses the game unless it says otherwise.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;  // width
    public int field_22790;  // height
    protected class_327 field_22793; // text renderer
    protected class_310 field_22787; // client
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.render(context, field_22793);
        }
    }

    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // ESC closes with no shouldCloseOnEsc check, unlike the game, and no other key is handled.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button presses a child and no focus is set, while the game's buttons answer
        // only left clicks.
        for (class_339 child : new ArrayList<>(children)) {
            if (child.mouseClicked(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
