/*
 * Declares the mod's items as static fields, each registered into class_7923.field_41178 under
 * "mutatedmobs" as soon as the class initializes, and register() then adds them to three vanilla
 * creative groups. Static initializers run in textual order, so the two armor materials are
 * created before the eight armor fields that use them. The spawn eggs read ModEntities fields,
 * which initializes that class if it has not been already. The materials read MUTANT_BONE and
 * LURKER_ESSENCE at call time, and ModItemGroups reads many of these fields.
 */
package io.github.prinevik.mutatedmobs.registry;

import io.github.prinevik.mutatedmobs.item.LurkerArmorMaterial;
import io.github.prinevik.mutatedmobs.item.MutantArmorMaterial;
import io.github.prinevik.mutatedmobs.item.MutantBladeSword;
import io.github.prinevik.mutatedmobs.item.MutantToolMaterial;
import io.github.prinevik.mutatedmobs.item.MutatedMobsGuideBook;
import io.github.prinevik.mutatedmobs.item.RailgunItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    
    // Armor Materials
    public static final class_1741 MUTANT_ARMOR_MATERIAL = new MutantArmorMaterial();
    /**
     * Each material instance is shared by four armor items below. Both must stay above those
     * fields, because a simple-name reference to a static field before its declaration in a static
     * initializer does not compile.
     */
    public static final class_1741 LURKER_ARMOR_MATERIAL = new LurkerArmorMaterial();
    
    // Spawn Eggs
    public static final class_1792 WITHERED_MUTANT_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "withered_mutant_spawn_egg"),
        new class_1826(ModEntities.WITHERED_MUTANT, 0x141414, 0x4A4A4A, new FabricItemSettings())
    );
    
    /**
     * The entity type comes from ModEntities, and this access initializes that class first if
     * needed, so the type is registered before the egg is built.
     */
    public static final class_1792 THE_LURKER_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "the_lurker_spawn_egg"),
        new class_1826(ModEntities.THE_LURKER, 0x1A1A2E, 0x00CCCC, new FabricItemSettings())
    );
    
    // Guide Book
    public static final class_1792 MUTATED_MOBS_GUIDE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutated_mobs_guide"),
        new MutatedMobsGuideBook(new FabricItemSettings().maxCount(1).rarity(class_1814.field_8907))
    );
    
    // Materials
    public static final class_1792 MUTANT_BONE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_bone"),
        new class_1792(new FabricItemSettings().rarity(class_1814.field_8907))
    );
    
    /**
     * LurkerArmorMaterial.method_7695 reads this field each time it is called.
     */
    public static final class_1792 LURKER_ESSENCE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_essence"),
        new class_1792(new FabricItemSettings().rarity(class_1814.field_8903))
    );
    
    /**
     * Marked fireproof, unlike LURKER_HEART below, which otherwise differs from it only by id.
     */
    public static final class_1792 WITHER_HEART = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "wither_heart"),
        new class_1792(new FabricItemSettings().rarity(class_1814.field_8904).fireproof())
    );
    
    /**
     * Within these files, only the ingredients listener in register() refers to this item.
     */
    public static final class_1792 LURKER_HEART = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_heart"),
        new class_1792(new FabricItemSettings().rarity(class_1814.field_8904))
    );
    
    // Weapons
    public static final class_1792 MUTANT_BLADE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_blade"),
        new MutantBladeSword(MutantToolMaterial.INSTANCE, 7, -2.4f, new FabricItemSettings().rarity(class_1814.field_8904).fireproof())
    );
    
    // Railgun
    public static final class_1792 RAILGUN = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "railgun"),
        new RailgunItem(new FabricItemSettings().maxCount(1).rarity(class_1814.field_8904).fireproof())
    );
    
    // Mutant Armor
    public static final class_1792 MUTANT_HELMET = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_helmet"),
        new class_1738(MUTANT_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings().rarity(class_1814.field_8903).fireproof())
    );
    
    /**
     * Each mutant piece pairs MUTANT_ARMOR_MATERIAL with one class_1738.class_8051 constant, and
     * that constant's ordinal indexes the material's durability and protection tables.
     */
    public static final class_1792 MUTANT_CHESTPLATE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_chestplate"),
        new class_1738(MUTANT_ARMOR_MATERIAL, class_1738.class_8051.field_41935, new FabricItemSettings().rarity(class_1814.field_8903).fireproof())
    );
    
    public static final class_1792 MUTANT_LEGGINGS = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_leggings"),
        new class_1738(MUTANT_ARMOR_MATERIAL, class_1738.class_8051.field_41936, new FabricItemSettings().rarity(class_1814.field_8903).fireproof())
    );
    
    /**
     * Every mutant piece carries fireproof(), and none of the lurker pieces below does.
     */
    public static final class_1792 MUTANT_BOOTS = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "mutant_boots"),
        new class_1738(MUTANT_ARMOR_MATERIAL, class_1738.class_8051.field_41937, new FabricItemSettings().rarity(class_1814.field_8903).fireproof())
    );
    
    // Lurker Armor
    public static final class_1792 LURKER_HELMET = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_helmet"),
        new class_1738(LURKER_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings().rarity(class_1814.field_8903))
    );
    
    /**
     * Follows the same pattern with LURKER_ARMOR_MATERIAL, using the same four slot constants in
     * the same order.
     */
    public static final class_1792 LURKER_CHESTPLATE = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_chestplate"),
        new class_1738(LURKER_ARMOR_MATERIAL, class_1738.class_8051.field_41935, new FabricItemSettings().rarity(class_1814.field_8903))
    );
    
    public static final class_1792 LURKER_LEGGINGS = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_leggings"),
        new class_1738(LURKER_ARMOR_MATERIAL, class_1738.class_8051.field_41936, new FabricItemSettings().rarity(class_1814.field_8903))
    );
    
    public static final class_1792 LURKER_BOOTS = class_2378.method_10230(
        class_7923.field_41178,
        new class_2960("mutatedmobs", "lurker_boots"),
        new class_1738(LURKER_ARMOR_MATERIAL, class_1738.class_8051.field_41937, new FabricItemSettings().rarity(class_1814.field_8903))
    );
    
    /**
     * The fields are already registered when this body runs, because calling it initializes the
     * class first. Only the three group listeners are attached here, and each adds its items in
     * the order listed.
     */
    public static void register() {
        // Items are registered via field initialization
        
        // Add spawn eggs to spawn egg creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            // Both spawn eggs are also in ModItemGroups' custom group, so they appear in two
            // groups.
            entries.method_45421(WITHERED_MUTANT_SPAWN_EGG);
            entries.method_45421(THE_LURKER_SPAWN_EGG);
        });
        
        // Add weapons and armor to combat tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(MUTANT_BLADE);
            // RAILGUN goes into this vanilla group only, because ModItemGroups' custom group does
            // not list it.
            entries.method_45421(RAILGUN);
            
            // The blade and all eight armor pieces are listed in the custom group as well.
            entries.method_45421(MUTANT_HELMET);
            entries.method_45421(MUTANT_CHESTPLATE);
            entries.method_45421(MUTANT_LEGGINGS);
            entries.method_45421(MUTANT_BOOTS);
            
            entries.method_45421(LURKER_HELMET);
            entries.method_45421(LURKER_CHESTPLATE);
            entries.method_45421(LURKER_LEGGINGS);
            entries.method_45421(LURKER_BOOTS);
        });
        
        // Add materials to ingredients tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            // MUTANT_BONE, LURKER_ESSENCE and WITHER_HEART also appear in the custom group.
            entries.method_45421(MUTANT_BONE);
            entries.method_45421(LURKER_ESSENCE);
            entries.method_45421(WITHER_HEART);
            // Of the four materials, LURKER_HEART is the only one that appears nowhere but here.
            entries.method_45421(LURKER_HEART);
        });
    }
}
