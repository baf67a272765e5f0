// Stand-in for Jade's IElement: a piece of a tooltip with its tag.
package snownee.jade.api.ui;

import net.minecraft.resources.ResourceLocation;

public interface IElement {
    IElement tag(ResourceLocation tag);

    ResourceLocation getTag();
}
