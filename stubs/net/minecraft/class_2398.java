// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the mod spawns, named by their field.
package net.minecraft;

/**
 * Each particle is only a named object and sits in no registry, whereas the game registers every
 * ParticleTypes entry.
 */
public class class_2398 {
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2400 field_11216 = new class_2400("field_11216");
    public static final class_2400 field_11221 = new class_2400("field_11221");
    public static final class_2400 field_11233 = new class_2400("field_11233");
    public static final class_2400 field_11237 = new class_2400("field_11237");
    public static final class_2400 field_11240 = new class_2400("field_11240");
    public static final class_2400 field_11251 = new class_2400("field_11251");
    public static final class_2400 field_17430 = new class_2400("field_17430");
    public static final class_2400 field_17909 = new class_2400("field_17909");
    public static final class_2400 field_22246 = new class_2400("field_22246");
    public static final class_2400 field_23114 = new class_2400("field_23114");
}
