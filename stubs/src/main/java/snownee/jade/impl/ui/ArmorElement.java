// Stand-in for Jade's ArmorElement: the armour row of an entity's tooltip; nothing is drawn here.
package snownee.jade.impl.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.ui.IElement;

public class ArmorElement implements IElement {
    private ResourceLocation tag;

    public ArmorElement(float armor) {
    }

    public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
    }

    @Override
    public IElement tag(ResourceLocation tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public ResourceLocation getTag() {
        return tag;
    }
}
