// Stand-in for Minecraft's DefaultVertexFormat: the vertex layouts the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_TEX */
    public static final VertexFormat f_85818_ = new VertexFormat();
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat();
}
