// Stand-in for Minecraft 1.20.1's ItemStack: one item.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(new class_1792(new class_1792.class_1793()));
    /**
     * This stub keeps no count, unlike Minecraft's stack.
     */
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    public class_1792 getItem() {
        return item;
    }
}
