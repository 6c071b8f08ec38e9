/*
 * Creates one custom creative group for the mod, then in register() puts it into a registry and
 * fills it with a fixed, ordered list of ModItems entries. The listener that fills it is keyed by
 * MUTATED_MOBS_GROUP_KEY. The group object is built when this class initializes, but it is
 * registered and filled only when register() runs.
 */
package io.github.prinevik.mutatedmobs.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    
    /**
     * This must use the same "mutatedmobs:mutated_mobs" pair as the registration in register().
     * The entries listener is attached by this key, so a different id would not reach the
     * registered group.
     */
    public static final class_5321<class_1761> MUTATED_MOBS_GROUP_KEY = class_5321.method_29179(
        class_7924.field_44688,
        new class_2960("mutatedmobs", "mutated_mobs")
    );
    
    /**
     * The icon supplier reads ModItems.MUTANT_BONE only when it is invoked, not while this field
     * is built.
     */
    public static final class_1761 MUTATED_MOBS_GROUP = FabricItemGroup.builder()
        .method_47321(class_2561.method_43471("itemGroup.mutatedmobs.mutated_mobs"))
        .method_47320(() -> new class_1799(ModItems.MUTANT_BONE))
        .method_47324();
    
    public static void register() {
        class_2378.method_10230(class_7923.field_44687, new class_2960("mutatedmobs", "mutated_mobs"), MUTATED_MOBS_GROUP);
        
        // Items appear in the order they are added inside this lambda. RAILGUN and LURKER_HEART
        // are not listed, so they show only in the vanilla groups that ModItems.register targets.
        ItemGroupEvents.modifyEntriesEvent(MUTATED_MOBS_GROUP_KEY).register(content -> {
            // Guide book first
            content.method_45421(ModItems.MUTATED_MOBS_GUIDE);
            
            // Spawn eggs
            content.method_45421(ModItems.WITHERED_MUTANT_SPAWN_EGG);
            content.method_45421(ModItems.THE_LURKER_SPAWN_EGG);
            
            // Materials
            content.method_45421(ModItems.MUTANT_BONE);
            content.method_45421(ModItems.LURKER_ESSENCE);
            content.method_45421(ModItems.WITHER_HEART);
            
            // Weapons
            content.method_45421(ModItems.MUTANT_BLADE);
            
            // Mutant Armor
            content.method_45421(ModItems.MUTANT_HELMET);
            content.method_45421(ModItems.MUTANT_CHESTPLATE);
            content.method_45421(ModItems.MUTANT_LEGGINGS);
            content.method_45421(ModItems.MUTANT_BOOTS);
            
            // Lurker Armor
            content.method_45421(ModItems.LURKER_HELMET);
            content.method_45421(ModItems.LURKER_CHESTPLATE);
            content.method_45421(ModItems.LURKER_LEGGINGS);
            content.method_45421(ModItems.LURKER_BOOTS);
        });
    }
}
