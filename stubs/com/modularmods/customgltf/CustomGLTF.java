// Stand-in for the CustomGLTF library's entry point, on jgltf-model: keeps model receivers and,
// when the client loads resources, reads each receiver's model from the classpath
// (assets/<namespace>/<path>) and hands it over. No shader mod is ever active here.
package com.modularmods.customgltf;

import de.javagl.jgltf.model.io.GltfModelReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1044;
import net.minecraft.class_2960;

public class CustomGLTF {
    private static final CustomGLTF INSTANCE = new CustomGLTF();
    private final List<IGltfModelReceiver> receivers = new ArrayList<>();
    private final class_1044 lightTexture = new class_1044(16);

    public static CustomGLTF getInstance() {
        return INSTANCE;
    }

    public void addGltfModelReceiver(IGltfModelReceiver receiver) {
        receivers.add(receiver);
    }

    public void loadModels() {
        for (IGltfModelReceiver receiver : receivers) {
            receiver.onReceiveSharedModel(new RenderedGltfModel(read(receiver.getModelLocation())));
        }
    }

    public static de.javagl.jgltf.model.GltfModel read(class_2960 location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream in = CustomGLTF.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Missing model " + path);
            }
            return new GltfModelReader().readWithoutReferences(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_1044 getLightTexture() {
        return lightTexture;
    }

    public boolean isShaderModActive() {
        return false;
    }
}
