// Stand-in for Minecraft's RenderType: a named way of drawing, by name and texture; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    public RenderType(String name) {
        super(name);
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Only the name is kept; Minecraft's keeps format, mode, buffer size and state for
        // drawing.
        return new RenderType(name);
    }

    /** entity translucent, for a texture */
    public static RenderType m_110473_(ResourceLocation texture) {
        // A new instance per call here; Minecraft's memoizes one per texture, so identity
        // comparisons differ.
        return new RenderType("entity_translucent:" + texture);
    }

    /** entity cutout without culling, for a texture */
    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull:" + texture);
    }

    /** armor cutout without culling, for a texture */
    public static RenderType m_110431_(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull:" + texture);
    }

    /** energySwirl, for a texture scrolled by the offsets */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        // Offsets ignored; Minecraft's scrolls the texture by them.
        return new RenderType("energy_swirl:" + texture);
    }

    /** lightning */
    public static RenderType m_110502_() {
        return new RenderType("lightning");
    }

    public static final class CompositeState {
        /** builder */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }
    }

    public static final class CompositeStateBuilder {
        /** setShaderState */
        public CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard state) {
            return this;
        }

        /** setTextureState */
        public CompositeStateBuilder m_173290_(RenderStateShard.TextureStateShard state) {
            return this;
        }

        /** setCullState */
        public CompositeStateBuilder m_110661_(RenderStateShard.CullStateShard state) {
            return this;
        }

        /** setDepthTestState */
        public CompositeStateBuilder m_110663_(RenderStateShard.DepthTestStateShard state) {
            return this;
        }

        /** setOutputState */
        public CompositeStateBuilder m_110675_(RenderStateShard.OutputStateShard state) {
            return this;
        }

        /** setTransparencyState */
        public CompositeStateBuilder m_110685_(RenderStateShard.TransparencyStateShard state) {
            return this;
        }

        /** setWriteMaskState */
        public CompositeStateBuilder m_110687_(RenderStateShard.WriteMaskStateShard state) {
            return this;
        }

        /** createCompositeState */
        public CompositeState m_110691_(boolean outline) {
            return new CompositeState();
        }
    }
}
