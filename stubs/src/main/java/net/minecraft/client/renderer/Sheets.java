// Stand-in for Minecraft's Sheets: the armor trim atlas and its render type.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    /** ARMOR_TRIMS_SHEET */
    public static final ResourceLocation f_265912_ = new ResourceLocation("textures/atlas/armor_trims.png");

    /** armorTrimsSheet */
    public static RenderType m_266442_() {
        return new RenderType("armor_trims:" + f_265912_);
    }
}
