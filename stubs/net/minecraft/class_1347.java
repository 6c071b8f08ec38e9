// Stand-in for Minecraft 1.20.1's SwimGoal: keeps the mob afloat in water. The stand-in world
// holds no water, so it never starts.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
        setControls(EnumSet.of(Control.JUMP));
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
