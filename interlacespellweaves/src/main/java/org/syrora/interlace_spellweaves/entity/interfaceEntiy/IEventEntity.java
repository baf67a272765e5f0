/*
 * Declares optional hooks an entity can implement to react to Forge living attack, hurt and damage
 * events; each hook has an empty default, and noByPassesArmor defaults to false.
 */
package org.syrora.interlace_spellweaves.entity.interfaceEntiy;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public interface IEventEntity {
    default void onAttack(LivingEntity target, LivingAttackEvent event) {}

    default void onHurt(LivingEntity target, LivingHurtEvent event){}

    default void onHurtLast(LivingEntity target, LivingHurtEvent event) {}

    default void onDamage(LivingEntity target, LivingDamageEvent event) {}

    default boolean noByPassesArmor() { return false; }
}
