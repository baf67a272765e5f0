// Stand-in for Iron's TargetEntityCastData: the entity a cast aims at, kept by UUID.
package io.redspace.ironsspellbooks.capabilities.magic;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class TargetEntityCastData {
    private final UUID targetUUID;

    public TargetEntityCastData(LivingEntity target) {
        this.targetUUID = target.m_20148_();
    }

    public LivingEntity getTarget(ServerLevel level) {
        Entity entity = level.m_8791_(targetUUID);
        return entity instanceof LivingEntity living ? living : null;
    }
}
