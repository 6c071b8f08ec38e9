// Stand-in for Fabric API's FabricItemSettings: max count and fireproof; nothing here reads the rarity.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class FabricItemSettings extends class_1792.class_1793 {
    public FabricItemSettings maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FabricItemSettings rarity(class_1814 rarity) {
        return this;
    }

    public FabricItemSettings fireproof() {
        this.fireproof = true;
        return this;
    }
}
