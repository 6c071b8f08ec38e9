// Stand-in for the CustomGLTF library's IGltfModelReceiver: names a model and receives it once loaded.
package com.modularmods.customgltf;

import net.minecraft.class_2960;

public interface IGltfModelReceiver {
    class_2960 getModelLocation();

    void onReceiveSharedModel(RenderedGltfModel renderedModel);
}
