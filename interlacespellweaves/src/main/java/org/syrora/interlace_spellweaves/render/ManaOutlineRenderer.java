/*
 * Client-only reload listener that loads a post-processing chain and draws coloured silhouettes
 * into two of its targets, "final" and "mask". On each resource reload it rebuilds the chain and
 * creates render types that write flat-coloured quads straight into those targets. During a frame,
 * callers get vertex consumers for the targets and report line sizes, and onFrameEnd then runs the
 * chain and blends the outline target over the main target. Every getter except isActive can
 * return null until a reload succeeds, so callers must check isActive first.
 */
package org.syrora.interlace_spellweaves.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.DefaultedVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

@OnlyIn(Dist.CLIENT)
public class ManaOutlineRenderer extends SimplePreparableReloadListener<Void> {
    private static final ResourceLocation POST_CHAIN_LOCATION =
            InterlaceSpellWeaves.id("shaders/post/mana_entity_outline.json");
    private static final ResourceLocation SILHOUETTE_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/misc/white.png");
    /**
     * Grows the outline scale per unit of line size; see getOutlineScale.
     */
    private static final float OUTLINE_FRACTION = 0.06F;
    /**
     * A single shared instance, so the same listener that rebuilds the chain on reload also holds
     * the targets used when drawing.
     */
    private static final ManaOutlineRenderer INSTANCE = new ManaOutlineRenderer();

    private PostChain postChain;
    private RenderTarget outlineTarget;
    private RenderTarget maskTarget;
    private RenderType outlineRenderType;
    private RenderType maskRenderType;
    private boolean active;
    /**
     * Largest line size noted since the last frame end. It starts at 1 and is reset to 1 in
     * onFrameEnd.
     */
    private float targetLineSize = 1.0F;

    public static ManaOutlineRenderer getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is loaded off-thread, so the preparation result is null and unused.
     */
    @Override
    protected Void m_5944_(ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        return null;
    }

    /**
     * Rebuilds everything on the reload thread's apply step. Any failure, including missing
     * targets, leaves the renderer inactive instead of propagating.
     */
    @Override
    protected void m_5787_(Void unused, ResourceManager resourceManager, ProfilerFiller profilerFiller) {
        // Releases the previous chain before building a new one, so a reload does not keep two
        // chains alive.
        close();
        active = false;

        Minecraft minecraft = Minecraft.m_91087_();
        try {
            postChain = new PostChain(
                    minecraft.m_91097_(),
                    resourceManager,
                    minecraft.m_91385_(),
                    POST_CHAIN_LOCATION);
            // Sizes the chain's targets to the current window before the targets are fetched.
            postChain.m_110025_(minecraft.m_91268_().m_85441_(), minecraft.m_91268_().m_85442_());
            outlineTarget = postChain.m_110036_("final");
            maskTarget = postChain.m_110036_("mask");

            // Both named targets must exist in the chain JSON. Otherwise the partial chain is
            // released and active stays false.
            if (outlineTarget == null || maskTarget == null) {
                close();
                return;
            }

            // Starts the outline target from a cleared state so the first frame does not blend
            // stale contents.
            outlineTarget.m_83954_(Minecraft.f_91002_);
            outlineRenderType = createRenderType("iss_mana_outline", outlineTarget);
            maskRenderType = createRenderType("iss_mana_mask", maskTarget);
            active = true;
        } catch (Exception exception) {
            close();
        }
    }

    /**
     * True only when the last reload succeeded and every piece it built is still present.
     */
    public boolean isActive() {
        return active && postChain != null && outlineTarget != null && maskTarget != null
                && outlineRenderType != null && maskRenderType != null;
    }

    public RenderTarget getOutlineTarget() {
        return outlineTarget;
    }

    public RenderType getOutlineRenderType() {
        return outlineRenderType;
    }

    public RenderType getMaskRenderType() {
        return maskRenderType;
    }

    /**
     * Keeps the maximum over the frame. For example, noting 2.5 and then 1.5 leaves 2.5.
     */
    public void noteEntityLineSize(float lineSize) {
        targetLineSize = Math.max(targetLineSize, lineSize);
    }

    /**
     * Sizes below 1 count as 1. The default gives 1 + 0.06 × 1 = 1.06, and a noted size of 3 gives
     * 1 + 0.06 × 3 = 1.18.
     */
    public float getOutlineScale() {
        return 1.0F + OUTLINE_FRACTION * Math.max(targetLineSize, 1.0F);
    }

    /**
     * Wraps the buffer for the outline render type so every vertex carries the given packed RGB.
     * The render type is null unless isActive is true.
     */
    public VertexConsumer getOutlineVertexConsumer(MultiBufferSource bufferSource, int rgb) {
        return new ColoredOutlineVertexConsumer(bufferSource.m_6299_(outlineRenderType), rgb);
    }

    public VertexConsumer getMaskVertexConsumer(MultiBufferSource bufferSource, int rgb) {
        return new ColoredOutlineVertexConsumer(bufferSource.m_6299_(maskRenderType), rgb);
    }

    /**
     * Must run once per frame after all outline and mask geometry has been submitted, because it
     * composites and then clears both targets.
     */
    public void onFrameEnd(float partialTick) {
        if (!isActive()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Resizes the chain only when the outline target no longer matches the window's size, for
        // example after the window is resized.
        if (outlineTarget.f_83915_ != minecraft.m_91268_().m_85441_()
                || outlineTarget.f_83916_ != minecraft.m_91268_().m_85442_()) {
            postChain.m_110025_(minecraft.m_91268_().m_85441_(), minecraft.m_91268_().m_85442_());
        }
        // Resets the line-size maximum so the next frame starts again from 1.
        targetLineSize = 1.0F;

        postChain.m_110023_(partialTick);
        minecraft.m_91385_().m_83947_(false);
        RenderSystem.enableBlend();
        // Color is alpha-blended over the main target. Source alpha factor ZERO with destination
        // ONE leaves the main target's alpha unchanged.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ZERO,
                GlStateManager.DestFactor.ONE);
        // Blits the processed outline over the main target, which was bound just above.
        outlineTarget.m_83957_(minecraft.m_91268_().m_85441_(), minecraft.m_91268_().m_85442_(), false);
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();

        // Both targets are cleared for the next frame, and the main target is rebound so later
        // rendering does not write into them.
        outlineTarget.m_83954_(Minecraft.f_91002_);
        maskTarget.m_83954_(Minecraft.f_91002_);
        minecraft.m_91385_().m_83947_(false);
    }

    /**
     * The targets belong to the chain, so only the chain is closed and the other fields are just
     * dropped.
     */
    private void close() {
        if (postChain != null) {
            postChain.close();
            postChain = null;
        }

        outlineTarget = null;
        maskTarget = null;
        outlineRenderType = null;
        maskRenderType = null;
    }

    /**
     * Each fragment is drawn regardless of depth (function "always"), with both faces visible. The
     * white texture leaves the vertex color alone to decide the output. The output shard binds the
     * given target before drawing and rebinds the main target afterwards.
     */
    private static RenderType createRenderType(String name, RenderTarget target) {
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172712_))
                        .m_173290_(new RenderStateShard.TextureStateShard(SILHOUETTE_TEXTURE, false, false))
                        .m_110661_(new RenderStateShard.CullStateShard(false))
                        .m_110663_(new RenderStateShard.DepthTestStateShard("always", 519))
                        .m_110675_(new RenderStateShard.OutputStateShard(
                                name + "_target",
                                () -> target.m_83947_(false),
                                () -> Minecraft.m_91087_().m_91385_().m_83947_(false)))
                        .m_110691_(false));
    }

    // Forwards only position and UV to the delegate, always with the fixed color given at construction.
    private static final class ColoredOutlineVertexConsumer extends DefaultedVertexConsumer {
        /**
         * Position and UV of the vertex being built, stored until the end-vertex call forwards
         * them.
         */
        private final VertexConsumer delegate;
        private double x;
        private double y;
        private double z;
        private float u;
        private float v;

        private ColoredOutlineVertexConsumer(VertexConsumer delegate, int rgb) {
            this.delegate = delegate;
            // Stores the unpacked color through the superclass, because this class's own override
            // ignores color calls. For example, 0x33CCFF becomes 51, 204, 255 with alpha 255.
            super.m_7404_((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, 255);
        }

        /**
         * Empty so the fixed color from the constructor cannot be replaced afterwards.
         */
        @Override
        public void m_7404_(int r, int g, int b, int a) {
        }

        /**
         * Empty so the fixed color cannot be cleared either.
         */
        @Override
        public void m_141991_() {
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /**
         * Per-vertex color is dropped; the fixed color is used instead.
         */
        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        /**
         * Overlay and light data are not forwarded, since the target render type's vertex format
         * is built only from position, color and texture.
         */
        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        /**
         * Normals are dropped for the same reason.
         */
        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        /**
         * Bulk vertex path. It forwards position and UV with the fixed color and ends the vertex
         * immediately, without touching the stored fields.
         */
        @Override
        public void m_5954_(float x, float y, float z, float r, float g, float b, float a,
                float u, float v, int overlay, int light, float nx, float ny, float nz) {
            delegate.m_5483_(x, y, z)
                    .m_6122_(f_85825_, f_85826_, f_85827_, f_85828_)
                    .m_7421_(u, v)
                    .m_5752_();
        }

        /**
         * Incremental path. It emits the position and UV stored by earlier calls, together with
         * the fixed color.
         */
        @Override
        public void m_5752_() {
            delegate.m_5483_(x, y, z)
                    .m_6122_(f_85825_, f_85826_, f_85827_, f_85828_)
                    .m_7421_(u, v)
                    .m_5752_();
        }
    }
}
