// Stand-in for Minecraft 1.20.1's BlockState: one state per block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    /**
     * Only AIR counts as air here, while the game also counts cave air and void air.
     */
    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return block.getHardness();
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.isIn(tag);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
