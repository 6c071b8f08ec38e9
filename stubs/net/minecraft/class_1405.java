// Stand-in for Minecraft 1.20.1's TrackTargetGoal: a target goal keeps its target while it is
// alive, within follow range and not a creative or spectator player; stopping clears the target.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;

    protected class_1405(class_1308 mob) {
        this.mob = mob;
    }

    protected boolean canTrack(class_1309 target) {
        if (target == null || !target.method_5805() || target == mob) {
            return false;
        }
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        double range = mob.method_26825(class_5134.field_23717);
        return mob.method_5858(target) <= range * range;
    }

    @Override
    public boolean method_6266() {
        return canTrack(mob.method_5968());
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
