// Stand-in for Minecraft 1.20.1's MobNavigation. The straight-line walk of class_1408 meets no
// doors, fences or water, so the flags the mobs set change nothing here.
package net.minecraft;

public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob) {
        super(mob);
    }

    public void method_6363(boolean canPathThroughDoors) {
    }

    public void method_6354(boolean canEnterOpenDoors) {
    }

    public void method_35139(boolean canWalkOverFences) {
    }

    public void method_46645(boolean canSwim) {
    }
}
