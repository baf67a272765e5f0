package org.syrora.interlace_spellweaves.util;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.mixin.ChunkMapAccessor;
import org.syrora.interlace_spellweaves.mixin.ServerChunkCacheAccessor;
import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.network.client_remove.ClientRemovePacket;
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

    /** Any entity may be discarded but an unremovable boss whose anti-cheat mode is on. */
    public static boolean canDiscard(Entity entity) {
        return !(entity instanceof UnRemoveBossEntity boss) || !boss.getAntiCheatMode();
    }

    /**
     * Takes the entity out of the level's storage and its clients' tracking without telling the
     * entity, so no override of it can refuse.
     */
    public static void purgeServerContainers(ServerLevel level, Entity entity) {
        level.f_143244_.f_157491_.remove(entity.m_20148_());
        long key = SectionPos.m_175568_(entity.m_20183_());
        EntitySection<Entity> section = level.f_143244_.f_157495_.m_156895_(key);
        if (section != null && section.m_188355_(entity)) {
            level.f_143244_.m_157509_(key, section);
        }
        if (level.m_8791_(entity.m_20148_()) == entity) {
            level.f_143244_.m_157580_(entity);
            level.f_143244_.m_157570_(entity);
        }
        ((ChunkMapAccessor) ((ServerChunkCacheAccessor) level.m_7726_()).getChunkMap()).getEntityMap().remove(entity.m_19879_());
    }

    /** Puts a removed entity back in its server level; false when it is there already or its UUID is taken. */
    public static boolean forceAddEntity(Entity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level) || level.m_8791_(entity.m_20148_()) == entity) {
            return false;
        }
        purgeServerContainers(level, entity);
        entity.m_146912_();
        return level.f_143244_.m_157533_(entity);
    }

    /** Puts a removed entity back in a client level. */
    public static void forceAddClientEntity(ClientLevel level, Entity entity) {
        entity.m_146912_();
        level.f_171631_.m_157653_(entity);
    }

    /**
     * Removes the entity past any override of its own removal; on the server, its clients are told
     * to remove their copies too.
     */
    public static void forceRemoveEntity(Level level, Entity entity) {
        entity.m_142467_(Entity.RemovalReason.KILLED);
        if (level instanceof ServerLevel serverLevel) {
            purgeServerContainers(serverLevel, entity);
            NetworkHandler.sendToAllClients(new ClientRemovePacket(entity.m_19879_()));
        }
    }

    /** Adds the effect whether or not anything would refuse it. */
    public static void forceAddEffect(LivingEntity entity, MobEffectInstance effect) {
        entity.m_21221_().put(effect.m_19544_(), effect);
        effect.m_19544_().m_6385_(entity, entity.m_21204_(), effect.m_19564_());
    }

    /** Particles evenly along the line, on the client. */
    public static void clientParticleLine(Vec3 from, Vec3 to, Level level, int count, ParticleOptions particle) {
        if (!level.f_46443_) return;
        for (int i = 0; i <= count; i++) {
            Vec3 at = from.m_165921_(to, i / (double) count);
            level.m_7106_(particle, at.f_82479_, at.f_82480_, at.f_82481_, 0, 0, 0);
        }
    }
}
