// Stand-in for the CustomGLTF library's RenderedGltfScene. Drawing a scene is a plain stand-in:
// like a real draw it leaves its own vertex array, buffers and no program bound, and each call is
// counted; no mesh is sent to GL (the pose it would use is RenderedGltfModel.CURRENT_POSE).
package com.modularmods.customgltf;

import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class RenderedGltfScene {
    public static int totalDraws;
    private int vertexArray;
    private int vertexBuffer;
    private int indexBuffer;

    public void renderForVanilla() {
        if (vertexArray == 0) {
            vertexArray = GL30.glGenVertexArrays();
            vertexBuffer = GL15.glGenBuffers();
            indexBuffer = GL15.glGenBuffers();
        }
        GL20.glUseProgram(0);
        GL30.glBindVertexArray(vertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        totalDraws++;
    }

    public void renderForShaderMod() {
        renderForVanilla();
    }
}
