// Stand-in for Forge's ForgeHooks: the hooks this mod calls.
package net.minecraftforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ForgeHooks {
    /** Posts LivingHurtEvent: the amount it leaves, 0 when cancelled. */
    public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Posts LivingDamageEvent: the amount it leaves, 0 when cancelled. */
    public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Forge posts EntityEvent.EnteringSection here; nothing in this game listens for it. */
    public static void onEntityEnterSection(Entity entity, long packedOldPos, long packedNewPos) {
    }

    /** Forge posts LivingJumpEvent here; nothing in this game listens for it. */
    public static void onLivingJump(net.minecraft.world.entity.LivingEntity entity) {
    }
}
