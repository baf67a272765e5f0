// Stand-in for Goety Revelation's EntityActuallyHurt: where that mod sets an entity's true health; nothing is kept here.
package com.mega.revelationfix.util.entity;

import net.minecraft.world.entity.LivingEntity;

public class EntityActuallyHurt {
    /** Sets the entity's true health. */
    public static void catchSetTrueHealth(LivingEntity entity, float health) {
    }
}
