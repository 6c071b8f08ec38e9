// Stand-in for Minecraft 1.20.1's Camera: its rotation follows the client player's yaw and pitch.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final Quaternionf rotation = new Quaternionf();

    public void update(float yaw, float pitch) {
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0f);
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
