/*
 * Same layout as LurkerArmorMaterial, with larger constants and ModItems.MUTANT_BONE as the
 * ingredient; ModItems builds one instance as MUTANT_ARMOR_MATERIAL for its four mutant armor
 * items.
 */
package io.github.prinevik.mutatedmobs.item;

import io.github.prinevik.mutatedmobs.registry.ModItems;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class MutantArmorMaterial implements class_1741 {
    
    /**
     * This matches LurkerArmorMaterial's table, so only the multiplier in method_48402 makes the
     * two durabilities differ.
     */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    /**
     * Each entry is one higher than the matching LurkerArmorMaterial entry in {3, 8, 6, 3}.
     */
    private static final int[] PROTECTION_AMOUNTS = {4, 9, 7, 4}; // Strong armor
    
    @Override
    public int method_48402(class_1738.class_8051 type) {
        // The multiplier is 40 instead of 35, so ordinal 2 (leggings) gives 15 * 40 = 600.
        return BASE_DURABILITY[type.ordinal()] * 40; // Very durable
    }
    
    @Override
    public int method_48403(class_1738.class_8051 type) {
        return PROTECTION_AMOUNTS[type.ordinal()];
    }
    
    @Override
    public int method_7699() {
        return 18; // High enchantability
    }
    
    @Override
    public class_3414 method_7698() {
        return class_3417.field_21866;
    }
    
    @Override
    public class_1856 method_7695() {
        // MutantToolMaterial.method_8023 uses the same item, so both materials rely on
        // ModItems.MUTANT_BONE, read here at call time.
        return class_1856.method_8091(ModItems.MUTANT_BONE);
    }
    
    @Override
    public String method_7694() {
        return "mutant";
    }
    
    @Override
    public float method_7700() {
        return 4.0f; // Very high toughness
    }
    
    @Override
    public float method_24355() {
        return 0.2f; // High knockback resistance
    }
}
