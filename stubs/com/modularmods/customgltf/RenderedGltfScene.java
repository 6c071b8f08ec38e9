// Stand-in for the CustomGLTF library's RenderedGltfScene. Drawing a scene is a plain stand-in:
// each call is counted (per scene and in all) with the pose current at that moment; no mesh is
// sent to GL.
package com.modularmods.customgltf;

import de.javagl.jgltf.model.SceneModel;

import org.joml.Matrix4f;

public class RenderedGltfScene {
    public static int totalDraws;
    public final SceneModel sceneModel;
    public int drawCount;
    public Matrix4f lastPose;

    public RenderedGltfScene(SceneModel sceneModel) {
        this.sceneModel = sceneModel;
    }

    public void renderForVanilla() {
        drawCount++;
        totalDraws++;
        lastPose = new Matrix4f(RenderedGltfModel.CURRENT_POSE);
    }

    public void renderForShaderMod() {
        renderForVanilla();
    }
}
