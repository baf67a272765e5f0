package org.syrora.interlace_spellweaves.util;

import net.minecraft.world.entity.LivingEntity;

import org.syrora.interlace_spellweaves.util.deeper_set_health.HealthMethodHelper;

public class EntityUtil {
    /**
     * Sets the health. At a depth above 0, when the plain setter did not take, every public
     * set-health method of the entity's class is tried as well.
     */
    public static void setHealth(LivingEntity entity, float health, int depth) {
        entity.m_21153_(health);
        if (depth > 0 && entity.m_21223_() != health) {
            HealthMethodHelper.trySetHealthViaMethod(entity, health);
        }
    }
}
