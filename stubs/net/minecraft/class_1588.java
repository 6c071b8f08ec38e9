// Stand-in for Minecraft 1.20.1's HostileEntity: its attribute defaults and dark-spawn rule.
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 2.0);
    }

    /** The stand-in world has no light levels, so it asks only for a solid block below and room to stand. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_1937 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return !world.method_8320(pos.method_10086(-1)).method_26215() && world.method_8320(pos).method_26215();
    }
}
