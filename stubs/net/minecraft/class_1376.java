// Stand-in for Minecraft 1.20.1's LookAroundGoal: now and then turns to a random yaw for 20 to 39 ticks.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private float targetYaw;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        setControls(EnumSet.of(Control.MOVE, Control.LOOK));
    }

    @Override
    public boolean method_6264() {
        return mob.method_6051().method_43057() < 0.02f;
    }

    @Override
    public boolean method_6266() {
        return lookTime > 0;
    }

    @Override
    public void method_6269() {
        targetYaw = mob.method_6051().method_43057() * 360.0f - 180.0f;
        lookTime = 20 + mob.method_6051().method_43048(20);
    }

    @Override
    public void method_6268() {
        lookTime--;
        // Sets yaw directly, a fifth of the gap each tick; the game uses look control.
        mob.method_36456(mob.method_36454() + (targetYaw - mob.method_36454()) * 0.2f);
    }
}
