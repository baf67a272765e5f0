// Stand-in for Minecraft's EntitySelector: the entity tests this mod uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    /** NO_CREATIVE_OR_SPECTATOR */
    public static final Predicate<Entity> f_20406_ = entity -> !(entity instanceof Player player) || !player.m_5833_() && !player.m_7500_();
}
