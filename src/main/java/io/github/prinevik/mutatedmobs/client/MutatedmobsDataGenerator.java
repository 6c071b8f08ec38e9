/*
 * Data generation entry point that creates one pack and adds no providers to it, so the pack has
 * nothing to generate.
 */
package io.github.prinevik.mutatedmobs.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
public class MutatedmobsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		fabricDataGenerator.createPack();
	}
}
