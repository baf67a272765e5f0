// Stand-in for Fantasy Ending's EntityASMUtil: the health change that mod routes every entity's health through.
package com.mega.uom.util.entity;

import net.minecraft.world.entity.LivingEntity;

public class EntityASMUtil {
    /** Changes the entity's health by the delta. */
    public static void setHealthDelta(LivingEntity entity, float value) {
        entity.m_21153_(entity.m_21223_() + value);
    }
}
