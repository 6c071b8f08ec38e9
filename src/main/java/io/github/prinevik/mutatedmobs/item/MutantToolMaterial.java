/*
 * Constant values for the tool material that ModItems passes to its single MutantBladeSword,
 * MUTANT_BLADE.
 */
package io.github.prinevik.mutatedmobs.item;

import io.github.prinevik.mutatedmobs.registry.ModItems;

import net.minecraft.class_1832;
import net.minecraft.class_1856;

public class MutantToolMaterial implements class_1832 {
    
    /**
     * The one shared instance; ModItems hands it to MutantBladeSword instead of constructing
     * another material.
     */
    public static final MutantToolMaterial INSTANCE = new MutantToolMaterial();
    
    @Override
    public int method_8025() {
        return 2500; // More durability than netherite
    }
    
    @Override
    public float method_8027() {
        return 10.0f; // Very fast mining
    }
    
    @Override
    public float method_8028() {
        return 5.0f; // Higher attack damage
    }
    
    @Override
    public int method_8024() {
        return 4; // Can mine obsidian and higher
    }
    
    @Override
    public int method_8026() {
        return 18; // Good enchantability
    }
    
    @Override
    public class_1856 method_8023() {
        // Shares ModItems.MUTANT_BONE with MutantArmorMaterial, and reads it at call time rather
        // than when INSTANCE is created.
        return class_1856.method_8091(ModItems.MUTANT_BONE);
    }
}
