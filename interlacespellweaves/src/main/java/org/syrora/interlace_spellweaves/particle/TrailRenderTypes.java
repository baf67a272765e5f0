/*
 * Trail particles ask getTrailEffect for a render type by texture. The first request for a texture
 * builds one, and each later request returns the same instance from TRAILS.
 */
package org.syrora.interlace_spellweaves.particle;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The render type a trail particle draws its ribbon with: its texture, blended over the world, both faces, no depth
 * writes. One per texture.
 */
@OnlyIn(Dist.CLIENT)
public class TrailRenderTypes {
    /**
     * Keyed by texture location, so equal ResourceLocations map to one render type. Entries are
     * never removed.
     */
    private static final Map<ResourceLocation, RenderType> TRAILS = new HashMap<>();

    public static RenderType getTrailEffect(ResourceLocation texture) {
        // Every entry carries the same name, iss_trail, and differs only in its texture shard t.
        return TRAILS.computeIfAbsent(texture, t -> RenderType.m_173215_("iss_trail", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172700_))
                        .m_173290_(new RenderStateShard.TextureStateShard(t, false, false))
                        .m_110685_(new RenderStateShard.TransparencyStateShard("iss_trail_transparency", () -> {
                            // Blending is turned on with the default blend function while this
                            // type draws and turned off by the paired clear action, so the state
                            // does not leak into later draws.
                            RenderSystem.enableBlend();
                            RenderSystem.defaultBlendFunc();
                        }, RenderSystem::disableBlend))
                        .m_110661_(new RenderStateShard.CullStateShard(false))
                        .m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
                        .m_110691_(false)));
    }
}
