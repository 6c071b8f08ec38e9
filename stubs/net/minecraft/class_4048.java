// Stand-in for Minecraft 1.20.1's EntityDimensions.
package net.minecraft;

public class class_4048 {
    public final float width;
    public final float height;

    private class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps no fixed flag, unlike the game's scalable dimensions.
     */
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height);
    }
}
