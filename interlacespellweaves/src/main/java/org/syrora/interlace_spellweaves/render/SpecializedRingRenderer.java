/*
 * Draws nothing of its own: the constructor passes the base renderer the value of
 * Minecraft.m_91087_().m_167982_() together with the model set it is given.
 */
package org.syrora.interlace_spellweaves.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;

/**
 * The Specialized Ring's item renderer, built per call by SpecializedRing.ClientExtension.
 */
public class SpecializedRingRenderer extends BlockEntityWithoutLevelRenderer {
    public SpecializedRingRenderer(ItemRenderer itemRenderer, EntityModelSet modelSet) {
        super(Minecraft.m_91087_().m_167982_(), modelSet);
    }
}
