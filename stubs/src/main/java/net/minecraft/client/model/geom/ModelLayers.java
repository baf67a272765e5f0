// Stand-in for Minecraft's ModelLayers: the host's layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** PILLAGER */
    public static final ModelLayerLocation f_171161_ = new ModelLayerLocation(new ResourceLocation("pillager"), "main");
    /** PLAYER_INNER_ARMOR */
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("player"), "inner_armor");
    /** PLAYER_OUTER_ARMOR */
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(new ResourceLocation("player"), "outer_armor");
}
