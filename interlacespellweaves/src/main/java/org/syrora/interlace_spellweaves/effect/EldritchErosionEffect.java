/*
 * Defines a harmful effect that cuts its bearer's healing multiplier and one other attribute
 * through total-multiplying modifiers. A static hurt-event listener also raises the damage of any
 * hit whose causing entity is living and has the E_EROSION effect.
 */
package org.syrora.interlace_spellweaves.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;

@Mod.EventBusSubscriber
public class EldritchErosionEffect extends MobEffect {
    public EldritchErosionEffect() {
        super(MobEffectCategory.HARMFUL, 2301738);
        // A total multiplier of -0.75 keeps a quarter of the value at the lowest level, so a
        // healing multiplier of 1.0 becomes 0.25.
        m_19472_(RegistryAttribute.HEAL_MUL.get(), "b0d52d99-e4d0-6e95-23f8-1229fd0d27f8",-0.75, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // At the lowest level -0.35 keeps 65 percent of this attribute, so 10 becomes 6.5.
        m_19472_(Attributes.f_22281_, "784c48e8-869b-fda3-814d-19a9369972ad",-0.35, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    // An affected attacker deals extra damage equal to a fifth of its armor value
    @SubscribeEvent
    public static void ArmorHurtEvent(LivingHurtEvent event) {
        // A hit with no living causing entity is left as it is; an affected attacker with armor 20
        // adds 4 to its damage.
        if(event.getSource().m_7639_()instanceof LivingEntity caster && caster.m_21023_(RegistryEffect.E_EROSION.get())){
            event.setAmount(event.getAmount() + caster.m_21230_()/5.0F);
        }
    }
}
