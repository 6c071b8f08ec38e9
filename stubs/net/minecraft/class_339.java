// Stand-in for Minecraft 1.20.1's ClickableWidget: a box with a message that reacts to clicks inside it.
package net.minecraft;

public abstract class class_339 {
    protected final int x, y, width, height;
    protected final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void render(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        String text = message.getString();
        context.method_25303(textRenderer, text, x + (width - textRenderer.method_1727(text)) / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /**
     * Any click inside presses, with no active, visible or mouse-button check and no click sound,
     * unlike the game.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onPress();
            return true;
        }
        return false;
    }

    protected abstract void onPress();
}
