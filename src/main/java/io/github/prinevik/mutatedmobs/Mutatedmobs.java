/*
 * Sets up the mod's shared content at load time. It registers items, entities and item groups,
 * caches the beam entity type, and attaches default attributes and a class_1317.method_20637 rule
 * to both mobs. It then adds natural spawn entries and hooks debug commands into command
 * registration. Entity registration runs first because every later step reads entity types from
 * ModEntities. Fabric's addSpawn takes weight, then min and max group size, so every entry spawns
 * single mobs. WITHERED_MUTANT gets weight 15 in five listed biomes plus weight 1 across the
 * Overworld, and a biome matched by both selectors keeps both entries.
 */
package io.github.prinevik.mutatedmobs;

import io.github.prinevik.mutatedmobs.command.DebugCommands;
import io.github.prinevik.mutatedmobs.entity.RailgunBeamEntity;
import io.github.prinevik.mutatedmobs.entity.TheLurkerEntity;
import io.github.prinevik.mutatedmobs.entity.WitheredMutantEntity;
import io.github.prinevik.mutatedmobs.registry.ModEntities;
import io.github.prinevik.mutatedmobs.registry.ModItemGroups;
import io.github.prinevik.mutatedmobs.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1972;
import net.minecraft.class_2902;

public class Mutatedmobs implements ModInitializer {
	public static final String MOD_ID = "mutatedmobs";
	/**
	 * Null until onInitialize runs; afterwards it holds the same type as ModEntities.RAILGUN_BEAM.
	 */
	public static class_1299<RailgunBeamEntity> RAILGUN_BEAM_ENTITY;

	@Override
	public void onInitialize() {
		// Register mod content (items, entities, item groups)
		ModEntities.register();
		ModItems.register();
		ModItemGroups.register();
		RAILGUN_BEAM_ENTITY = ModEntities.RAILGUN_BEAM;

		// Registrar atributos de los mobs de manera separada
		FabricDefaultAttributeRegistry.register(ModEntities.WITHERED_MUTANT, WitheredMutantEntity.createWitheredMutantAttributes());
		// Attributes can only be attached once ModEntities.register() has created these types
		// earlier in this method; each mob builds its attributes through its own factory.
		FabricDefaultAttributeRegistry.register(ModEntities.THE_LURKER, TheLurkerEntity.createLurkerAttributes());

		// Registrar las reglas de colocacion
		class_1317.method_20637(ModEntities.WITHERED_MUTANT, class_1317.class_1319.field_6317, class_2902.class_2903.field_13203, class_1588::method_20680);
		// THE_LURKER gets exactly the same four arguments as WITHERED_MUTANT above, so both mobs
		// share one rule.
		class_1317.method_20637(ModEntities.THE_LURKER, class_1317.class_1319.field_6317, class_2902.class_2903.field_13203, class_1588::method_20680);

		// Spawneo de WITHERED_MUTANT en las biomas especificos
		BiomeModifications.addSpawn(
				BiomeSelectors.includeByKey(
						class_1972.field_9461,
						class_1972.field_22076,
						class_1972.field_22077,
						class_1972.field_22075,
						class_1972.field_23859
				),
				class_1311.field_6302, ModEntities.WITHERED_MUTANT, 15, 1, 1
		);

		// Spawn universal raro de WITHERED_MUTANT (todos los biomas de superficie)
		BiomeModifications.addSpawn(
				BiomeSelectors.foundInOverworld(),   // cualquier bioma del Overworld
				class_1311.field_6302,
				ModEntities.WITHERED_MUTANT,
				1,                                   // peso muy bajo → muy raro
				1,
				1
		);

		// Spawn universal raro de THE_LURKER
		BiomeModifications.addSpawn(
				BiomeSelectors.foundInOverworld(),
				class_1311.field_6302,
				ModEntities.THE_LURKER,
				1,
				1,
				1
		);

		// DebugCommands.register runs whenever Fabric raises this event and receives only the
		// dispatcher; registryAccess and environment are dropped.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> DebugCommands.register(dispatcher));
	}
}
