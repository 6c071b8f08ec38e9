// Stand-in for the CustomGLTF library's GltfAnimationCreator: one InterpolatedChannel per channel
// of a jgltf AnimationModel, keyed by the sampler's input times.
package com.modularmods.customgltf.animation;

import de.javagl.jgltf.model.AccessorFloatData;
import de.javagl.jgltf.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

public class GltfAnimationCreator {
    public static List<InterpolatedChannel> createGltfAnimation(AnimationModel animationModel) {
        List<InterpolatedChannel> channels = new ArrayList<>();
        for (AnimationModel.Channel channel : animationModel.getChannels()) {
            AnimationModel.Sampler sampler = channel.getSampler();
            AccessorFloatData input = (AccessorFloatData) sampler.getInput().getAccessorData();
            AccessorFloatData output = (AccessorFloatData) sampler.getOutput().getAccessorData();
            float[] keys = new float[input.getNumElements()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = input.get(i, 0);
            }
            int perKey = output.getTotalNumComponents() / keys.length;
            float[][] values = new float[keys.length][perKey];
            for (int i = 0; i < keys.length; i++) {
                for (int c = 0; c < perKey; c++) {
                    values[i][c] = output.get(i * perKey + c);
                }
            }
            channels.add(new InterpolatedChannel(keys, values, channel.getNodeModel(), channel.getPath(), sampler.getInterpolation()));
        }
        return channels;
    }
}
