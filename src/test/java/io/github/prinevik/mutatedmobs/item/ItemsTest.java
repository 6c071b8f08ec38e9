/*
 * Checks the mod's items in a fresh world. It covers where the railgun places its beam, its
 * cooldown and sounds, the blade's effects over 400 hits, tooltip text and glint, and armor and
 * tool material numbers. use puts a new stack in the player's field_5808 hand and returns the
 * result of the item's method_7836. beams renders each RailgunBeamEntity's position as text, so
 * placement is compared as exact strings. The angle passed to method_36457 before each railgun use
 * decides where the beam lands.
 */
package io.github.prinevik.mutatedmobs.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;
import io.github.prinevik.mutatedmobs.registry.ModEntities;
import io.github.prinevik.mutatedmobs.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class ItemsTest {
    private Host host;

    @BeforeEach
    void load() {
        host = Loaded.server();
    }

    private class_1269 use(class_1792 item) {
        host.player.setStackInHand(class_1268.field_5808, new class_1799(item));
        return item.method_7836(host.world, host.player, class_1268.field_5808).getResult();
    }

    /**
     * Positions print with two decimals, so expected strings must match that format, for example
     * "(0.50, 64.00, 0.50)".
     */
    private List<String> beams() {
        return host.world.getEntities().stream().filter(RailgunBeamEntity.class::isInstance).map(e -> e.method_19538().toString()).toList();
    }

    @Test
    void theRailgunPutsTheBeamOnTheBlockAboveTheHitAndCoolsDown() {
        // With 90 the beam lands at (0.50, 64.00, 0.50), and both sounds are logged at block (0,
        // 64, 0).
        host.player.method_36457(90.0f);
        assertEquals(class_1269.CONSUME, use(ModItems.RAILGUN));
        assertEquals(List.of("(0.50, 64.00, 0.50)"), beams());
        assertTrue(host.player.method_7357().method_7904(ModItems.RAILGUN));
        assertTrue(host.world.events.containsAll(List.of("[sound] field_14588 at (0, 64, 0)", "[sound] field_14703 at (0, 64, 0)")));
    }

    @Test
    void aUseWhileCoolingDownSpawnsNothing() {
        host.player.method_36457(90.0f);
        use(ModItems.RAILGUN);
        // A use at 99 ticks returns PASS and adds no beam; one more tick allows a second beam. The
        // cooldown is therefore 100 ticks, the 5 seconds the tooltip states at 20 ticks per
        // second.
        Loaded.ticks(99);
        assertEquals(class_1269.PASS, use(ModItems.RAILGUN));
        assertEquals(1, beams().size());
        Loaded.ticks(1);
        use(ModItems.RAILGUN);
        assertEquals(2, beams().size());
    }

    @Test
    void aMissFallsBackToThirtyBlocksAheadAtTheUsersHeight() {
        // With -30 the expected z of 26.50 matches 0.5 + 30 × cos 30° ≈ 26.48, placed at the
        // centre of block 26, while y stays at the player's 64.
        host.player.method_36457(-30.0f);
        use(ModItems.RAILGUN);
        assertEquals(List.of("(0.50, 64.00, 26.50)"), beams());
    }

    @Test
    void theBladeWithersEveryHitAndWeakensOneInFour() {
        WitheredMutantEntity mutant = new WitheredMutantEntity(ModEntities.WITHERED_MUTANT, host.world);
        host.world.method_8649(mutant);
        host.player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.MUTANT_BLADE));
        int weakened = 0;
        // Each round resets health to 100 and applies a field_5911 effect of duration 0. A
        // duration of exactly 60 afterwards can then only come from this hit.
        for (int hit = 0; hit < 400; hit++) {
            mutant.method_6033(100.0f);
            mutant.method_6092(new net.minecraft.class_1293(class_1294.field_5911, 0, 0, false, true));
            assertTrue(host.player.attack(mutant));
            // 100 - 13 = 87, and getAttackDamage's 12 below is blade 7 + material 5 without the
            // player's base 1.
            assertEquals(87.0f, mutant.method_6032(), "player base 1 + blade 7 + material 5");
            assertEquals(100, mutant.getStatusEffect(class_1294.field_5920).getDuration());
            assertEquals(1, mutant.getStatusEffect(class_1294.field_5920).getAmplifier());
            weakened += mutant.getStatusEffect(class_1294.field_5911).getDuration() == 60 ? 1 : 0;
        }
        // 25% of 400 expects 100 weakened hits; the bounds of 60 and 140 leave room for chance.
        assertTrue(weakened > 60 && weakened < 140, weakened + " of 400 hits weakened");
    }

    @Test
    void tooltipsAndGlint() {
        assertEquals(List.of("", "§5§l★ RAILGUN §5★", "", "Right-click to mark a target", "A massive beam will descend",
                "and devastate the area!", "", "5 second cooldown"), tooltip(ModItems.RAILGUN));
        assertEquals(List.of("Inflicts Wither on hit", "25% chance for Weakness"), tooltip(ModItems.MUTANT_BLADE));
        assertTrue(ModItems.RAILGUN.method_7886(new class_1799(ModItems.RAILGUN)));
        assertFalse(ModItems.MUTANT_BLADE.method_7886(new class_1799(ModItems.MUTANT_BLADE)));
    }

    @Test
    void armorAndToolMaterialValues() {
        class_1738 chestplate = (class_1738) ModItems.MUTANT_CHESTPLATE;
        assertEquals(9, chestplate.getProtection());
        // Durability is a per-slot base times the material's factor: 16 × 40 for the chestplate,
        // 15 × 35 and 13 × 35 for the lurker pieces.
        assertEquals(16 * 40, chestplate.getDurability());
        class_1738 leggings = (class_1738) ModItems.LURKER_LEGGINGS;
        assertEquals(6, leggings.getProtection());
        assertEquals(15 * 35, leggings.getDurability());
        class_1738 boots = (class_1738) ModItems.LURKER_BOOTS;
        assertEquals(3, boots.getProtection());
        assertEquals(13 * 35, boots.getDurability());

        class_1741 mutant = ModItems.MUTANT_ARMOR_MATERIAL;
        // List.equals compares boxed values, so 18 must come back as an Integer, 4.0f and 0.2f as
        // Floats, and "mutant" as a String.
        assertEquals(List.of(18, 4.0f, 0.2f, "mutant"), List.of(mutant.method_7699(), mutant.method_7700(), mutant.method_24355(), mutant.method_7694()));
        class_1741 lurker = ModItems.LURKER_ARMOR_MATERIAL;
        assertEquals(List.of(20, 2.0f, 0.1f, "lurker"), List.of(lurker.method_7699(), lurker.method_7700(), lurker.method_24355(), lurker.method_7694()));
        assertTrue(mutant.method_7695().test(new class_1799(ModItems.MUTANT_BONE)));
        assertTrue(lurker.method_7695().test(new class_1799(ModItems.LURKER_ESSENCE)));
        assertFalse(lurker.method_7695().test(new class_1799(ModItems.MUTANT_BONE)));

        for (class_1792 piece : List.of(ModItems.MUTANT_HELMET, ModItems.MUTANT_CHESTPLATE, ModItems.MUTANT_LEGGINGS, ModItems.MUTANT_BOOTS)) {
            assertTrue(piece.isFireproof());
        }
        assertFalse(ModItems.LURKER_HELMET.isFireproof());

        assertEquals(12.0f, ((class_1829) ModItems.MUTANT_BLADE).getAttackDamage());
        assertEquals(2500, MutantToolMaterial.INSTANCE.method_8025());
        assertTrue(MutantToolMaterial.INSTANCE.method_8023().test(new class_1799(ModItems.MUTANT_BONE)));
        assertEquals(1, ModItems.RAILGUN.getMaxCount());
    }

    private List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        // The expected strings keep their § colour codes, so getString returns the text as the
        // item wrote it.
        item.method_7851(new class_1799(item), host.world, lines, class_1836.BASIC);
        return lines.stream().map(class_2561::getString).toList();
    }
}
