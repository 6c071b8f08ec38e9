// Stand-in for Minecraft 1.20.1's ArmorItem: a piece of a type, with its material's values.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1741 material;
    private final class_8051 type;

    public class_1738(class_1741 material, class_8051 type, class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    public int getProtection() {
        return material.method_48403(type);
    }

    public int getDurability() {
        return material.method_48402(type);
    }

    public enum class_8051 {
        field_41934, // helmet
        field_41935, // chestplate
        field_41936, // leggings
        field_41937  // boots
    }
}
