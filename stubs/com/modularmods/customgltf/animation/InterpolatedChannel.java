// Stand-in for the CustomGLTF library's InterpolatedChannel: one animation channel's key times and
// values; update(t) interpolates the value at t into the channel's node.
package com.modularmods.customgltf.animation;

import de.javagl.jgltf.model.AnimationModel;
import de.javagl.jgltf.model.NodeModel;

public class InterpolatedChannel {
    private final float[] keys;
    private final float[][] values;
    private final NodeModel node;
    private final String path;
    private final boolean step;

    public InterpolatedChannel(float[] keys, float[][] values, NodeModel node, String path, AnimationModel.Interpolation interpolation) {
        this.keys = keys;
        this.values = values;
        this.node = node;
        this.path = path;
        this.step = interpolation == AnimationModel.Interpolation.STEP;
    }

    public float[] getKeys() {
        return keys;
    }

    public void update(float time) {
        int last = keys.length - 1;
        int i = 0;
        while (i < last && time >= keys[i + 1]) {
            i++;
        }
        float[] value;
        if (i == last || time <= keys[0] || step) {
            value = values[time <= keys[0] ? 0 : i].clone();
        } else {
            float alpha = (time - keys[i]) / (keys[i + 1] - keys[i]);
            value = new float[values[i].length];
            for (int c = 0; c < value.length; c++) {
                value[c] = values[i][c] + (values[i + 1][c] - values[i][c]) * alpha;
            }
            if (path.equals("rotation")) {
                normalize(value);
            }
        }
        switch (path) {
            case "translation" -> node.setTranslation(value);
            case "rotation" -> node.setRotation(value);
            case "scale" -> node.setScale(value);
            case "weights" -> node.setWeights(value);
            default -> throw new IllegalStateException("Unknown animation path " + path);
        }
    }

    private static void normalize(float[] quaternion) {
        float length = 0;
        for (float component : quaternion) {
            length += component * component;
        }
        length = (float) Math.sqrt(length);
        for (int c = 0; c < quaternion.length; c++) {
            quaternion[c] /= length;
        }
    }
}
