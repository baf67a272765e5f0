/*
 * Keeps two raid helpers: one puts a mob on the shared scoreboard team iss_csw_raiders, creating
 * that team on first use, and the other spawns a mount of a given type at a position with the
 * raider riding it. applyHuntAI is an empty overridable hook.
 */
package org.syrora.interlace_spellweaves.raidsquad;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.ForgeEventFactory;

public class IllagerSpawner {

    /**
     * The team is looked up by name on every call. Only when it is absent is it created and its
     * two flags set, so later calls reuse it with whatever flags it has by then.
     */
    private void addToRaidTeam(LivingEntity entity, ServerLevel level) {
        Scoreboard scoreboard = level.m_6188_();
        String teamName = "iss_csw_raiders";
        PlayerTeam team = scoreboard.m_83489_(teamName);
        if (team == null) {
            team = scoreboard.m_83492_(teamName);
            team.m_83355_(false);
            team.m_83362_(true);
        }
        scoreboard.m_6546_(entity.m_20149_(), team);
    }

    protected void applyHuntAI(PathfinderMob raider) {
    }

    private void spawnMount(EntityType<?> mountType, ServerLevel world, BlockPos pos,
                            PathfinderMob raider, ServerPlayer player) {
        // A null mount type spawns nothing, and a created entity that is not a PathfinderMob is
        // dropped without being added to the world.
        if (mountType == null) return;
        Entity mountEntity = mountType.m_20615_(world);
        if (mountEntity instanceof PathfinderMob mount) {
            mount.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            ForgeEventFactory.onFinalizeSpawn(mount, world, world.m_6436_(pos),
                    MobSpawnType.PATROL, null, null);
            // The raider starts riding before the mount enters the world; the mount also gets a
            // 200-tick effect at amplifier 0.
            raider.m_20329_(mount);
            addToRaidTeam(mount, world);
            mount.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
            world.m_47205_(mount);
        }
    }
}
