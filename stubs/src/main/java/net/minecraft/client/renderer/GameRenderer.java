// Stand-in for Minecraft's GameRenderer: its camera; shaders are never loaded, so their getters give null.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() {
        return camera;
    }

    /** position-tex shader */
    public static ShaderInstance m_172712_() {
        return null;
    }

    /** entity translucent emissive shader */
    public static ShaderInstance m_172700_() {
        return null;
    }
}
