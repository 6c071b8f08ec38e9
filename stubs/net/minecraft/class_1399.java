// Stand-in for Minecraft 1.20.1's RevengeGoal: targets whoever last hurt the mob.
package net.minecraft;

public class class_1399 extends class_1405 {
    private int lastAttackedTime;

    public class_1399(class_1308 mob, Class<?>... noRevengeTypes) {
        super(mob);
    }

    @Override
    public boolean method_6264() {
        return mob.getLastAttackedTime() != lastAttackedTime && canTrack(mob.getAttacker());
    }

    @Override
    public void method_6269() {
        mob.method_5980(mob.getAttacker());
        lastAttackedTime = mob.getLastAttackedTime();
    }
}
