// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays, named by their field.
package net.minecraft;

public class class_3417 {
    /**
     * Each sound is named by its own field name, not by the game's sound id, so any recorded sound
     * shows that field name.
     */
    public static final class_3414 field_14581 = new class_3414("field_14581");
    public static final class_3414 field_14588 = new class_3414("field_14588");
    public static final class_3414 field_14688 = new class_3414("field_14688");
    public static final class_3414 field_14703 = new class_3414("field_14703");
    public static final class_3414 field_14733 = new class_3414("field_14733");
    public static final class_3414 field_14742 = new class_3414("field_14742");
    public static final class_3414 field_14792 = new class_3414("field_14792");
    public static final class_3414 field_14813 = new class_3414("field_14813");
    public static final class_3414 field_14865 = new class_3414("field_14865");
    public static final class_3414 field_14891 = new class_3414("field_14891");
    public static final class_3414 field_14929 = new class_3414("field_14929");
    public static final class_3414 field_14956 = new class_3414("field_14956");
    public static final class_3414 field_14974 = new class_3414("field_14974");
    public static final class_3414 field_15027 = new class_3414("field_15027");
    public static final class_3414 field_15045 = new class_3414("field_15045");
    public static final class_3414 field_15122 = new class_3414("field_15122");
    public static final class_3414 field_15149 = new class_3414("field_15149");
    public static final class_3414 field_15152 = new class_3414("field_15152");
    public static final class_3414 field_15163 = new class_3414("field_15163");
    public static final class_3414 field_15214 = new class_3414("field_15214");
    public static final class_3414 field_15236 = new class_3414("field_15236");
    public static final class_3414 field_21076 = new class_3414("field_21076");
    public static final class_3414 field_21866 = new class_3414("field_21866");
    public static final class_3414 field_38075 = new class_3414("field_38075");
}
