/*
 * Groups three optional hooks that hand an item stack, a Forge living attack, hurt or damage
 * event, and the attacking entity to an implementing item.
 */
package org.syrora.interlace_spellweaves.item.interfaces;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public interface IEventWeapon {

    /**
     * The bodies are empty, so an implementer overrides only the phases it needs.
     */
    default void onAttack(ItemStack itemStack, LivingAttackEvent event, LivingEntity attacker) {

    }

    default void onHurt(ItemStack itemStack, LivingHurtEvent event, LivingEntity attacker) {

    }

    default void onDamage(ItemStack itemStack, LivingDamageEvent event, LivingEntity attacker) {

    }

}
