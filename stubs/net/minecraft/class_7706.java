// Stand-in for Minecraft 1.20.1's ItemGroups: keys of the vanilla creative tabs the mod adds to.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40205 = key("spawn_eggs");
    public static final class_5321<class_1761> field_40202 = key("combat");
    public static final class_5321<class_1761> field_41062 = key("ingredients");

    private static class_5321<class_1761> key(String path) {
        return class_5321.method_29179(class_7924.field_44688, new class_2960(path));
    }
}
