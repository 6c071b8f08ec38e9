// Stand-in for Minecraft 1.20.1's RenderLayer: a named layer; the client counts what each receives.
package net.minecraft;

public class class_1921 {
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /**
     * Each call builds a new layer, which equals matches by name; Minecraft keeps one layer per
     * texture.
     */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent_emissive[" + texture + "]");
    }

    public static class_1921 method_23593() {
        return new class_1921("lightning");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 other && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
