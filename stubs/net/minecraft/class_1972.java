// Stand-in for Minecraft 1.20.1's BiomeKeys: the five Nether biome keys the mod names.
package net.minecraft;

public class class_1972 {
    public static final class_5321<class_1959> field_9461 = key("nether_wastes");
    public static final class_5321<class_1959> field_22076 = key("crimson_forest");
    public static final class_5321<class_1959> field_22077 = key("warped_forest");
    public static final class_5321<class_1959> field_22075 = key("soul_sand_valley");
    public static final class_5321<class_1959> field_23859 = key("basalt_deltas");

    private static class_5321<class_1959> key(String path) {
        return class_5321.method_29179(class_7924.BIOME, new class_2960(path));
    }
}
