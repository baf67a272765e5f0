// Stand-in for Jade's Tooltip: its elements in order; removing a tag drops the elements that carry it.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.IElement;

public class Tooltip implements ITooltip {
    public final List<IElement> elements = new ArrayList<>();

    @Override
    public void add(IElement element) {
        elements.add(element);
    }

    @Override
    public void remove(ResourceLocation tag) {
        elements.removeIf(e -> tag.equals(e.getTag()));
    }
}
