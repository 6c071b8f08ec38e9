// Stand-in for Minecraft 1.20.1's StatusEffects: the effects the mod applies.
package net.minecraft;

/**
 * Eight named effects only; the game registers many more effect types.
 */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5913 = new class_1291("mining_fatigue");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5920 = new class_1291("wither");
}
