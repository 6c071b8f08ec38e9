// Stand-in for Minecraft 1.20.1's GameRenderer: the camera and the entity shader the renderers ask for.
package net.minecraft;

public class class_757 {
    private static final class_5944 ENTITY_SHADER = new class_5944("rendertype_entity_translucent");
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {
        return camera;
    }

    public static class_5944 method_34549() {
        return ENTITY_SHADER;
    }
}
