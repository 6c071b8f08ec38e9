// Stand-in for Fabric API's FabricDataGenerator: keeps the packs a mod creates and their providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final String modId;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) {
        this.modId = modId;
    }

    public Pack createPack() {
        Pack pack = new Pack(modId + " pack " + (packs.size() + 1));
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    public static class Pack {
        private final String name;
        private final List<Object> providers = new ArrayList<>();

        Pack(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Fabric's Pack has no such getter; providers reach it through addProvider.
         */
        public List<Object> getProviders() {
            return providers;
        }
    }
}
