// Stand-in for Minecraft's Camera: position, yaw and the look and up vectors.
package net.minecraft.client;

import org.joml.Vector3f;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float yRot;

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    /** getYRot */
    public float m_90589_() {
        return yRot;
    }

    /** getLookVector */
    public Vector3f m_253058_() {
        return new Vector3f(0, 0, 1).rotateY((float) Math.toRadians(-yRot));
    }

    /** getUpVector */
    public Vector3f m_253028_() {
        return new Vector3f(0, 1, 0);
    }
}
