// Stand-in for Jade's Identifiers: the ids of Jade's own entity elements and settings that this mod names.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public class Identifiers {
    public static final ResourceLocation MC_ENTITY_ARMOR = new ResourceLocation("minecraft", "entity_armor");
    public static final ResourceLocation MC_ENTITY_HEALTH_SHOW_FRACTIONS = new ResourceLocation("minecraft", "entity_health.show_fractions");
    public static final ResourceLocation MC_ENTITY_HEALTH_ICONS_PER_LINE = new ResourceLocation("minecraft", "entity_health.icons_per_line");
    public static final ResourceLocation MC_ENTITY_ARMOR_MAX_FOR_RENDER = new ResourceLocation("minecraft", "entity_armor.max_for_render");
}
