// Stand-in for Minecraft's VertexFormat: a name for the layout of a vertex.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
