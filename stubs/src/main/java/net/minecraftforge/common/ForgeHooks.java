// Stand-in for Forge's ForgeHooks: the hooks this mod calls.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;

public class ForgeHooks {
    /** Forge posts EntityEvent.EnteringSection here; nothing in this game listens for it. */
    public static void onEntityEnterSection(Entity entity, long packedOldPos, long packedNewPos) {
    }

    /** Posts LivingHurtEvent: the amount it leaves, 0 when cancelled. */
    public static float onLivingHurt(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.damagesource.DamageSource source, float amount) {
        net.minecraftforge.event.entity.living.LivingHurtEvent event = new net.minecraftforge.event.entity.living.LivingHurtEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Posts LivingDamageEvent: the amount it leaves, 0 when cancelled. */
    public static float onLivingDamage(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.damagesource.DamageSource source, float amount) {
        net.minecraftforge.event.entity.living.LivingDamageEvent event = new net.minecraftforge.event.entity.living.LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }
}
