/*
 * Draws the spell forge background. It adds an overlay when all three input slots hold items but
 * no result was produced, and it draws no error icon.
 */
package org.syrora.interlace_spellweaves.gui.spell_forge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SpellForgeScreen extends ItemCombinerScreen<SpellForgeMenu> {
    private final static ResourceLocation FORGE_LOCATION = ResourceLocation.fromNamespaceAndPath("iss_csw" ,"textures/gui/spell_forge.png");
    public SpellForgeScreen(SpellForgeMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, FORGE_LOCATION);
        // Moves the title label to x 10, y 6.
        this.f_97728_ = 10;
        this.f_97729_ = 6;
    }

    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pX, int pY) {
        int leftPos = (f_96543_ - f_97726_) / 2;
        int topPos = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(FORGE_LOCATION, leftPos, topPos, 0, 0, f_97726_, f_97727_);
        // The overlay is read from the texture region just right of the background (u equals the
        // image width), 28 by 21 pixels, and drawn at offset 77, 35.
        if (f_97732_.m_38853_(0).m_6657_() && f_97732_.m_38853_(1).m_6657_() && f_97732_.m_38853_(2).m_6657_() &&
                !f_97732_.m_38853_(3).m_6657_()) {
            guiGraphics.m_280218_(FORGE_LOCATION, leftPos + 77, topPos + 35, f_97726_, 0, 28, 21);
        }
    }

    /**
     * Replaces the parent's error-icon hook with an empty body, so nothing extra is drawn there.
     */
    @Override
    protected void m_266390_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

    }

}
