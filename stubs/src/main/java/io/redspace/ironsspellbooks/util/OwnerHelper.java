// Stand-in for Iron's OwnerHelper: a summon's owner saved by UUID and found again.
package io.redspace.ironsspellbooks.util;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class OwnerHelper {
    public static void serializeOwner(CompoundTag tag, UUID owner) {
        tag.m_128362_("Summoner", owner);
    }

    public static UUID deserializeOwner(CompoundTag tag) {
        return tag.m_128403_("Summoner") ? tag.m_128342_("Summoner") : null;
    }

    public static LivingEntity getAndCacheOwner(Level level, LivingEntity cached, UUID owner) {
        if (cached != null && !cached.m_213877_()) {
            return cached;
        }
        return owner != null && level instanceof ServerLevel serverLevel && serverLevel.m_8791_(owner) instanceof LivingEntity living ? living : null;
    }
}
