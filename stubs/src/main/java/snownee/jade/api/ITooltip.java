// Stand-in for Jade's ITooltip: the elements of a tooltip, each found by its tag.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.ui.IElement;

public interface ITooltip {
    void add(IElement element);

    void remove(ResourceLocation tag);
}
