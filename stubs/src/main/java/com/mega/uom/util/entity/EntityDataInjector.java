// Stand-in for Fantasy Ending's EntityDataInjector: the caster a target's eldritch blast is counted to, by entity.
package com.mega.uom.util.entity;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class EntityDataInjector {
    private static final Map<LivingEntity, Optional<UUID>> MEB_SOURCES = new WeakHashMap<>();

    public static void setMebSource(LivingEntity entity, Optional<UUID> source) {
        MEB_SOURCES.put(entity, source);
    }
}
