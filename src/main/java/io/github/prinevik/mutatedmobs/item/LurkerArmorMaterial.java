/*
 * Fixed values for the lurker armor: ModItems builds one instance as LURKER_ARMOR_MATERIAL and
 * shares it among its four lurker armor items. Two four-entry tables are read by the armor type's
 * ordinal, and each other method returns a constant or an ingredient made from
 * ModItems.LURKER_ESSENCE.
 */
package io.github.prinevik.mutatedmobs.item;

import io.github.prinevik.mutatedmobs.registry.ModItems;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class LurkerArmorMaterial implements class_1741 {
    
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    /**
     * This table is indexed the same way as BASE_DURABILITY, so both must keep exactly one entry
     * per armor type, in ordinal order.
     */
    private static final int[] PROTECTION_AMOUNTS = {3, 8, 6, 3}; // Slightly less than mutant
    
    @Override
    public int method_48402(class_1738.class_8051 type) {
        // Durability is the base value times 35. For example, ordinal 2 (leggings) gives 15 * 35 =
        // 525. An ordinal past 3 throws ArrayIndexOutOfBoundsException.
        return BASE_DURABILITY[type.ordinal()] * 35;
    }
    
    @Override
    public int method_48403(class_1738.class_8051 type) {
        return PROTECTION_AMOUNTS[type.ordinal()];
    }
    
    @Override
    public int method_7699() {
        return 20;
    }
    
    @Override
    public class_3414 method_7698() {
        return class_3417.field_14581;
    }
    
    @Override
    public class_1856 method_7695() {
        // ModItems.LURKER_ESSENCE is read only when this method is called, not at construction, so
        // this material can be built early in ModItems' static initialization before that item
        // exists.
        return class_1856.method_8091(ModItems.LURKER_ESSENCE);
    }
    
    @Override
    public String method_7694() {
        return "lurker";
    }
    
    @Override
    public float method_7700() {
        return 2.0f;
    }
    
    @Override
    public float method_24355() {
        return 0.1f;
    }
}
