/*
 * Sword item that applies status effects to each target it hits and adds two descriptive tooltip
 * lines, then hands both behaviours on to class_1829. ModItems builds the single MUTANT_BLADE from
 * it with MutantToolMaterial.INSTANCE.
 */
package io.github.prinevik.mutatedmobs.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class MutantBladeSword extends class_1829 {
    
    /**
     * ModItems passes MutantToolMaterial.INSTANCE, 7 and -2.4f here; nothing is stored, and all
     * four arguments go straight to class_1829.
     */
    public MutantBladeSword(class_1832 toolMaterial, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, attackDamage, attackSpeed, settings);
    }
    
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Mark target with Wither effect
        target.method_6092(new class_1293(class_1294.field_5920, 100, 1, false, true));
        
        // 25% chance to additionally add weakness
        if (attacker.method_6051().method_43048(4) == 0) {
            // This effect uses the values 60 and 0 instead of the 100 and 1 above, and when the
            // roll passes the target ends up with both effects.
            target.method_6092(new class_1293(class_1294.field_5911, 60, 0, false, true));
        }
        
        // The parent call comes after the effects, so its handling of the hit still runs, and its
        // result is returned unchanged.
        return super.method_7873(stack, target, attacker);
    }
    
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // These lines are added before the super call, so they appear above anything the parent
        // appends.
        tooltip.add(class_2561.method_43470("Inflicts Wither on hit").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43470("25% chance for Weakness").method_27692(class_124.field_1080));
        super.method_7851(stack, world, tooltip, context);
    }
}
