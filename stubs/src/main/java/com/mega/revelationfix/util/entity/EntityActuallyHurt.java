// Stand-in for Goety Revelation's EntityActuallyHurt: the true health that mod keeps for each entity, apart from its
// ordinary health.
package com.mega.revelationfix.util.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class EntityActuallyHurt {
    private static final Map<LivingEntity, Float> TRUE_HEALTH = new WeakHashMap<>();

    /** Records the entity's true health. */
    public static void catchSetTrueHealth(LivingEntity entity, float health) {
        TRUE_HEALTH.put(entity, health);
    }
}
