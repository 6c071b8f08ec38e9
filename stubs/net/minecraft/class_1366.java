// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: walks to the target, looks at it, counts the
// attack cooldown down and calls method_6288 with the squared distance every tick.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1308 mob;
    private final double speed;
    private int cooldown;
    private int repathTicks;

    /**
     * pauseWhenMobIdle is ignored here; the game uses it when deciding whether the goal may
     * continue.
     */
    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        setControls(EnumSet.of(Control.MOVE, Control.LOOK));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805()
                && !(target instanceof class_1657 player && (player.method_7337() || player.method_7325()));
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        cooldown = 0;
        repathTicks = 0;
    }

    @Override
    public void method_6270() {
        // Only the navigation is cleared; the game also drops a creative or spectator target and
        // the attacking flag.
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        mob.method_5951(target, 30.0f, 30.0f);
        if (--repathTicks <= 0) {
            repathTicks = 4 + mob.method_6051().method_43048(7);
            mob.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target, mob.method_5858(target));
    }

    protected void method_6288(class_1309 target, double squaredDistance) {
        if (squaredDistance <= method_6289(target) && cooldown <= 0) {
            // No hand swing, unlike the game.
            method_28346();
            mob.method_6121(target);
        }
    }

    protected double method_6289(class_1309 target) {
        return mob.getWidth() * 2.0f * mob.getWidth() * 2.0f + target.getWidth();
    }

    protected void method_28346() {
        cooldown = method_28349();
    }

    protected int method_28348() {
        return cooldown;
    }

    protected int method_28349() {
        return 20;
    }
}
