/*
 * Checks the creative tabs the mod fills. It pins its own tab's name, icon and full entry order,
 * and the items it adds to three tab keys from class_7706. entries fires ItemGroupEvents' modify
 * event for a key into an empty FabricItemGroupEntries, then maps each collected stack to its
 * registry path. The resulting order is the order the listeners added stacks, and each list is
 * compared exactly.
 */
package io.github.prinevik.mutatedmobs.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Loaded;

class ModItemGroupsTest {

    private static List<String> entries(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        // The path omits the namespace, so the lists hold bare names such as "mutant_bone".
        return entries.getDisplayStacks().stream().map(stack -> class_7923.field_41178.getId(stack.getItem()).getPath()).toList();
    }

    @Test
    void theTabsListTheirEntriesInOrder() {
        // Called only so the mod is loaded and its tabs and listeners exist; the returned Host is
        // not used.
        Loaded.server();
        assertEquals("Mutated Mobs", ModItemGroups.MUTATED_MOBS_GROUP.getDisplayName().getString());
        assertEquals(ModItems.MUTANT_BONE, ModItemGroups.MUTATED_MOBS_GROUP.getIcon().getItem());
        assertEquals(List.of("mutated_mobs_guide", "withered_mutant_spawn_egg", "the_lurker_spawn_egg", "mutant_bone",
                "lurker_essence", "wither_heart", "mutant_blade", "mutant_helmet", "mutant_chestplate", "mutant_leggings",
                "mutant_boots", "lurker_helmet", "lurker_chestplate", "lurker_leggings", "lurker_boots"),
                entries(ModItemGroups.MUTATED_MOBS_GROUP_KEY));
        assertEquals(List.of("withered_mutant_spawn_egg", "the_lurker_spawn_egg"), entries(class_7706.field_40205));
        // railgun appears here but not in the mod's own tab, and lurker_heart appears only in the
        // field_41062 list below. Any item added to a tab must be added to the matching list.
        assertEquals(List.of("mutant_blade", "railgun", "mutant_helmet", "mutant_chestplate", "mutant_leggings", "mutant_boots",
                "lurker_helmet", "lurker_chestplate", "lurker_leggings", "lurker_boots"), entries(class_7706.field_40202));
        assertEquals(List.of("mutant_bone", "lurker_essence", "wither_heart", "lurker_heart"), entries(class_7706.field_41062));
    }
}
