// Stand-in for Minecraft's CubeListBuilder: the cubes of a part, by texture offset and box.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int x, int y) {
        xTexOffs = x;
        yTexOffs = y;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    /** addBox, deformed */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new float[]{xTexOffs, yTexOffs, x, y, z, w, h, d});
        return this;
    }

    public List<float[]> cubes() {
        return cubes;
    }
}
