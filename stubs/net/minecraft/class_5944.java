// Stand-in for Minecraft 1.20.1's ShaderProgram: a named program RenderSystem.setShader can hold.
package net.minecraft;

public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
