// Stand-in for the CustomGLTF library's RenderedGltfScene. Drawing a scene is a plain stand-in:
// like a real draw it leaves its own vertex array, buffers and no program bound, and each call is
// counted (per scene and in all) with the pose current at that moment; no mesh is sent to GL.
package com.modularmods.customgltf;

import de.javagl.jgltf.model.SceneModel;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class RenderedGltfScene {
    public static int totalDraws;
    public final SceneModel sceneModel;
    public int drawCount;
    public Matrix4f lastPose;
    private int vertexArray;
    private int vertexBuffer;
    private int indexBuffer;

    public RenderedGltfScene(SceneModel sceneModel) {
        this.sceneModel = sceneModel;
    }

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
        drawCount++;
        totalDraws++;
        lastPose = new Matrix4f(RenderedGltfModel.CURRENT_POSE);
    }

    public void renderForShaderMod() {
        renderForVanilla();
    }
}
