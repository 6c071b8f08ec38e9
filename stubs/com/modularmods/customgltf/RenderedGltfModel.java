// Stand-in for the CustomGLTF library's RenderedGltfModel: the jgltf model, one rendered scene
// per glTF scene, and the pose matrix the next draw uses (no lighting, so the normal matrix is unused).
package com.modularmods.customgltf;

import de.javagl.jgltf.model.GltfModel;

import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class RenderedGltfModel {
    public static final Matrix4f CURRENT_POSE = new Matrix4f();

    public final GltfModel gltfModel;
    public final List<RenderedGltfScene> renderedGltfScenes;

    public RenderedGltfModel(GltfModel gltfModel) {
        this.gltfModel = gltfModel;
        this.renderedGltfScenes = gltfModel.getSceneModels().stream().map(scene -> new RenderedGltfScene()).toList();
    }

    public static void setCurrentPose(Matrix4f pose) {
        CURRENT_POSE.set(pose);
    }

    public static void setCurrentNormal(Matrix3f normal) {
    }
}
