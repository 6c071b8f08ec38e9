// Stand-in for Minecraft 1.20.1's ActiveTargetGoal: once in reciprocalChance ticks, targets the
// nearest entity of the class within follow range that passes the predicate (and is in sight when
// checkVisibility is set).
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    private final Class<T> targetClass;
    private final int reciprocalChance;
    private final boolean checkVisibility;
    private final Predicate<class_1309> targetPredicate;
    private class_1309 found;

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility,
                      boolean checkCanNavigate, Predicate<class_1309> targetPredicate) {
        super(mob);
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.targetPredicate = targetPredicate;
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_6051().method_43048(reciprocalChance) != 0) {
            return false;
        }
        double range = mob.method_26825(class_5134.field_23717);
        // The box grows by range on all axes, the game's by 4 vertically.
        found = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range), candidate ->
                        canTrack(candidate) && (targetPredicate == null || targetPredicate.test(candidate))
                                && (!checkVisibility || mob.method_6057(candidate)))
                .stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        return found != null;
    }

    @Override
    public void method_6269() {
        mob.method_5980(found);
    }
}
