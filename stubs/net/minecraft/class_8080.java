// Stand-in for Minecraft 1.20.1's LimbAnimator: walking speed and the distance walked.
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    public void update(float distanceMoved) {
        speed += (Math.min(distanceMoved * 4.0f, 1.0f) - speed) * 0.4f;
        pos += speed;
    }

    public float method_48566() {
        return speed;
    }

    public float method_48569() {
        return pos;
    }
}
