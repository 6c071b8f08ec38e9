// Stand-in for Minecraft 1.20.1's WitherSkullEntity: flies straight on its velocity and is gone
// when it meets a solid block or after 100 ticks (no explosion is modelled).
package net.minecraft;

public class class_1687 extends class_1297 {
    public class_1687(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ) {
        super(class_1299.WITHER_SKULL, world);
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        method_18800(velocityX, velocityY, velocityZ);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 next = method_19538().method_1019(method_18798());
        method_23327(next.field_1352, next.field_1351, next.field_1350);
        if (!method_37908().method_8320(method_24515()).method_26215() || field_6012 > 100) {
            method_31472();
        }
    }
}
