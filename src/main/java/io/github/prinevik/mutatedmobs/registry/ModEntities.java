/*
 * Registers three entity types under the "mutatedmobs" namespace through static field
 * initializers, so registration happens when this class initializes. register() has an empty body
 * and exists only to trigger that initialization. ModItems reads WITHERED_MUTANT and THE_LURKER to
 * build its spawn eggs.
 */
package io.github.prinevik.mutatedmobs.registry;

import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;
import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    
    public static final class_1299<WitheredMutantEntity> WITHERED_MUTANT = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("mutatedmobs", "withered_mutant"),
        FabricEntityTypeBuilder.create(class_1311.field_6302, WitheredMutantEntity::new)
            .dimensions(class_4048.method_18385(1.2f, 2.8f))
            .trackRangeBlocks(80)
            .trackedUpdateRate(3)
            .build()
    );
    
    /**
     * Both size values and the track range (100 against 80) are larger than WITHERED_MUTANT's.
     */
    public static final class_1299<TheLurkerEntity> THE_LURKER = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("mutatedmobs", "the_lurker"),
        FabricEntityTypeBuilder.create(class_1311.field_6302, TheLurkerEntity::new)
            .dimensions(class_4048.method_18385(2.5f, 5.0f))
            .trackRangeBlocks(100)
            .trackedUpdateRate(3)
            .build()
    );
    
    /**
     * Differs from the two mobs in its spawn group (class_1311.field_17715 instead of field_6302),
     * its widest range of 128 and its update rate of 1 against 3. It is also the only one that
     * writes the builder's type argument explicitly.
     */
    public static final class_1299<RailgunBeamEntity> RAILGUN_BEAM = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("mutatedmobs", "railgun_beam"),
        FabricEntityTypeBuilder.<RailgunBeamEntity>create(class_1311.field_17715, RailgunBeamEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 1.0f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );
    
    /**
     * Calling any static method forces class initialization, which runs the three field
     * initializers above once per class loader.
     */
    public static void register() {
        // Entities are registered via static initialization
    }
}
