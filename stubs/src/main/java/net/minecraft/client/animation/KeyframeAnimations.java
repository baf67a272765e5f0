// Stand-in for Minecraft's KeyframeAnimations: keyframe values from degrees.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public class KeyframeAnimations {
    /** degreeVec */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }
}
