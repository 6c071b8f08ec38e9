// Stand-in for Minecraft 1.20.1's WanderAroundFarGoal: about once in 120 ticks, walks to a random
// spot up to 10 blocks away and runs until the navigation is idle.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1308 mob;
    private final double speed;
    private double targetX;
    private double targetZ;

    public class_1394(class_1308 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setControls(EnumSet.of(Control.MOVE));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(120) != 0) {
            return false;
        }
        targetX = mob.method_23317() + mob.method_6051().method_43048(21) - 10;
        targetZ = mob.method_23321() + mob.method_6051().method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().isIdle();
    }

    @Override
    public void method_6269() {
        mob.method_5942().startMovingTo(targetX, mob.method_23318(), targetZ, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
