// Stand-in for Minecraft 1.20.1's EntityType: its dimensions. The vanilla types the stand-in
// itself spawns are registered here too.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = vanilla("player", class_1311.field_17715, 0.6f, 1.8f);
    public static final class_1299<class_1540> FALLING_BLOCK = vanilla("falling_block", class_1311.field_17715, 0.98f, 0.98f);
    public static final class_1299<class_1687> WITHER_SKULL = vanilla("wither_skull", class_1311.field_17715, 0.3125f, 0.3125f);

    private final class_4048 dimensions;

    /** The factory and spawn group are kept by the game for natural spawning, which the stand-in does not run. */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_1311 group, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id),
                new class_1299<T>(null, group, class_4048.method_18385(width, height)));
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
