// Stand-in for Minecraft 1.20.1's AbstractTexture: a real GL texture, made on first use.
package net.minecraft;

import org.lwjgl.opengl.GL11;

public class class_1044 {
    private final int size;
    private int glId = -1;

    public class_1044(int size) {
        this.size = size;
    }

    public int method_4624() {
        if (glId == -1) {
            glId = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        }
        return glId;
    }
}
