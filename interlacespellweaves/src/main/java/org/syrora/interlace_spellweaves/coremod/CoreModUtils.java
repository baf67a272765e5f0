package org.syrora.interlace_spellweaves.coremod;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import org.syrora.interlace_spellweaves.api.event.BeforeHurtEvent;

/**
 * Runtime helper called from the code injected by BeforeHurtLaunchPlugin.
 * Tracks a per-thread hurt depth for each entity so that BeforeHurtEvent is
 * posted only for the outermost hurt call. Any throwable from the event is
 * swallowed and the damage passes through untouched.
 */
public final class CoreModUtils {
    /**
     * Any NaN returned here reads as cancelled to the injected code. That includes a NaN amount
     * set by a listener.
     */
    public static final float CANCELLED = Float.NaN;

    /**
     * The map is keyed by identity, so two entities that compare equal still get separate depths.
     * The depth is per thread.
     */
    private static final ThreadLocal<IdentityHashMap<LivingEntity, Integer>> HURT_DEPTHS = ThreadLocal.withInitial(IdentityHashMap::new);

    private CoreModUtils() {
    }

    public static float beforeHurt(Object entity, DamageSource source, float amount) {
        if (!(entity instanceof LivingEntity living)) {
            return amount;
        }
        // Nested hurt calls on the same entity only bump the depth.
        Map<LivingEntity, Integer> depths = HURT_DEPTHS.get();
        // A non-null depth means an outer hurt on this thread already posted the event for this
        // entity.
        Integer depth = depths.get(living);
        if (depth != null) {
            depths.put(living, depth + 1);
            return amount;
        }
        // Client side is not handled.
        if (living.m_9236_().f_46443_) {
            return amount;
        }
        // This is set before posting, so hurt calls made by listeners count as nested and post
        // nothing.
        depths.put(living, 1);
        try {
            BeforeHurtEvent event = new BeforeHurtEvent(living, source, amount);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return CANCELLED;
            }
            // The depth stays at 1 on every path here, including the catch. The injected leaveHurt
            // at the method's exits removes it.
            return event.getAmount();
        } catch (Throwable t) { // Throwable on purpose
            return amount;
        }
    }

    public static void leaveHurt(Object entity) {
        if (!(entity instanceof LivingEntity living)) {
            return;
        }
        Map<LivingEntity, Integer> depths = HURT_DEPTHS.get();
        Integer depth = depths.get(living);
        // The depth is null when beforeHurt returned early, for example for a non-living object or
        // on the client.
        if (depth == null) {
            return;
        }
        if (depth <= 1) {
            depths.remove(living);
        } else {
            depths.put(living, depth - 1);
        }
    }
}
