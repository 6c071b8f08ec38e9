// Stand-in for Minecraft 1.20.1's Item and Item.Settings: use, tooltip, glint and post-hit hooks.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    /** Damage this item adds to a hit; only swords add any. */
    public float getAttackDamage() {
        return 0.0f;
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    public boolean isFireproof() {
        return settings.fireproof;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public static class class_1793 {
        protected int maxCount = 64;
        protected boolean fireproof;
    }
}
