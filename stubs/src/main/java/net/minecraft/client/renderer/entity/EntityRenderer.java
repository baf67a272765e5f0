// Stand-in for Minecraft's EntityRenderer: draws an entity (nothing here) from its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** shouldRender: nothing is culled here */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /** render */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
