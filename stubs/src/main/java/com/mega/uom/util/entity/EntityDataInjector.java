// Stand-in for Fantasy Ending's EntityDataInjector: where that mod counts a target's eldritch blast to its caster;
// nothing is kept here.
package com.mega.uom.util.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class EntityDataInjector {
    public static void setMebSource(LivingEntity entity, Optional<UUID> source) {
    }
}
