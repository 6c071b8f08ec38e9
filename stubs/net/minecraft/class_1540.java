// Stand-in for Minecraft 1.20.1's FallingBlockEntity: carries a block state, falls under gravity
// and puts the block back where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    public boolean field_7193 = true; // drop item
    private class_2680 state = class_2246.STONE.method_9564();

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    /** Takes the block out of the world at pos and spawns it there as a falling block. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.FALLING_BLOCK, world);
        entity.state = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.setBlockState(pos, class_2246.AIR.method_9564());
        world.method_8649(entity);
        return entity;
    }

    public class_2680 getBlockState() {
        return state;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        applyVelocity(true);
        if (method_24828() || field_6012 > 600) {
            if (method_37908().method_8320(method_24515()).method_26215()) {
                method_37908().setBlockState(method_24515(), state);
            }
            method_31472();
        }
    }
}
