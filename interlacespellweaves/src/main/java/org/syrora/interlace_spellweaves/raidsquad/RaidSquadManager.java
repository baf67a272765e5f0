/*
 * Runs one wave raid per player: startRaid registers a RaidData keyed by the player's UUID, and
 * tickRaids, called with a level, advances each raid in that level by one tick. Each wave's mobs
 * come from SquadConstants.SQUAD_LIST filtered by wave number. Ordinary waves spawn a few per tick
 * around a drifting spawn point, while the last wave places its bosses near the player in a single
 * call. A wave ends when its tracked UUIDs are gone, whether the mobs died, were removed or can't
 * be resolved, and the wave after the last one wins the raid. Timeout, the player dying or the
 * player straying too far loses it, and tickRaids drops a finished raid from the map.
 */
package org.syrora.interlace_spellweaves.raidsquad;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.ForgeEventFactory;

import org.syrora.interlace_spellweaves.entity.boss.ExtendedServerBossEvent;
import org.syrora.interlace_spellweaves.util.BossbarManager;

public class RaidSquadManager {

    /**
     * One entry per player UUID in a single static map shared by all levels, so tickRaids filters
     * by level; only tickRaids removes entries.
     */
    private static final Map<UUID, RaidData> ACTIVE_RAIDS = new HashMap<>();

    public static void startRaid(ServerLevel level, ServerPlayer player) {
        // A player who already has an entry, finished or not, is ignored, so a won raid blocks a
        // new one for its 100-tick cleanup delay.
        if (ACTIVE_RAIDS.containsKey(player.m_20148_())) return;
        RaidData raid = new RaidData(level, player);
        ACTIVE_RAIDS.put(player.m_20148_(), raid);
        // start() only sets up wave 1; the first mobs spawn on the next tick() through
        // spawnCurrentWaveTick.
        raid.start();
    }

    public static void tickRaids(ServerLevel level) {
        Iterator<Map.Entry<UUID, RaidData>> it = ACTIVE_RAIDS.entrySet().iterator();
        while (it.hasNext()) {
            RaidData raid = it.next().getValue();
            // Raids of other levels are skipped, so each level's call advances only its own raids.
            if (!raid.level.equals(level)) continue;
            raid.tick();
            // A finished raid is cleaned up and dropped in the same pass, once a won raid's cleanup
            // delay has run out, after which startRaid can begin a new one for that player.
            if (raid.isFinished() && raid.cleanupDelayTicks <= 0) {
                raid.cleanup();
                it.remove();
            }
        }
    }

    public static RaidData getRaid(Player player) {
        return ACTIVE_RAIDS.get(player.m_20148_());
    }

    public static void onEntityDeath(LivingEntity entity) {
        // Every raid hears of each death; only a raid whose current wave holds that UUID reacts.
        for (RaidData raid : ACTIVE_RAIDS.values()) {
            raid.onEntityDeath(entity);
        }
    }

    public static boolean isInRaid(Player player) {
        return ACTIVE_RAIDS.containsKey(player.m_20148_());
    }

    // --- RaidData ---

    public static class RaidData {
        final ServerLevel level;
        final ServerPlayer player;
        final ExtendedServerBossEvent bossEvent;
        /**
         * Counts from 1 after start(). It equals totalWaves during the boss wave and totalWaves +
         * 1 once victory() has run.
         */
        int currentWave;
        int totalWaves;
        boolean finished;
        boolean victory;
        /**
         * UUIDs of the current wave still being tracked: raiders, plus their mounts in ordinary
         * waves. When this is empty the wave ends, and its size is the bar's remaining count.
         */
        final Set<UUID> waveEntities = new HashSet<>();
        final Set<UUID> allSpawnedEntities = new HashSet<>();
        boolean waveSpawning;

        /**
         * Sum of count over the wave's entries, for example 1 + 1 = 2 for wave 2; mounts are not
         * counted.
         */
        int waveTotalSpawnTarget;
        int waveSpawnedCount;
        /**
         * Spawn counts per raider type for this wave, so entries in one wave that share a type
         * also share one counter.
         */
        final Map<EntityType<?>, Integer> waveSpawnedTracking = new HashMap<>();

        int spawnFailCount = 0;

        /**
         * Spawn anchor. start() puts it 24 to 48 blocks from the player, each ordinary spawn
         * attempt nudges it, and the boss wave rewrites it near the player; tick() also measures
         * the player's distance from it.
         */
        BlockPos.MutableBlockPos spawnPos;
        long startTick;
        /**
         * 20 * 60 * 20 = 24000 ticks, counted from start() for the whole raid, not per wave.
         */
        static final int TIMEOUT_TICKS = 20 * 60 * 20; // 20 minutes

        /**
         * Only victory() sets it, to 100; defeat() leaves it at -1, so tickRaids drops a lost raid
         * in the same pass.
         */
        private int cleanupDelayTicks = -1; // Countdown ticks before cleanup (-1 means no pending cleanup)

        /**
         * Replaced only when the new wave has a sprite, so wave 2, which has none in
         * SquadConstants, keeps wave 1's. While it is non-null, tick() feeds kill counts into
         * bossEvent.
         */
        BossbarManager.BossbarSprite customSprite;

        RaidData(ServerLevel level, ServerPlayer player) {
            this.level = level;
            this.player = player;
            // The title starts with arguments 1 and 0; updateBossBar later passes the wave, the
            // total and the remaining count.
            this.bossEvent = new ExtendedServerBossEvent(
                    UUID.randomUUID(),
                    Component.m_237110_("bossbar.iss_csw.raid.title", 1, 0),
                    BossEvent.BossBarColor.GREEN,
                    BossEvent.BossBarOverlay.PROGRESS);
            this.bossEvent.setVisible(true);
            this.bossEvent.addPlayer(player);
            this.bossEvent.m_7003_(true);
            this.bossEvent.m_7005_(true);
            this.bossEvent.m_7006_(false);
        }

        void start() {
            this.totalWaves = SquadConstants.RAID_WAVE_COUNT;
            this.currentWave = 0;
            this.finished = false;
            this.startTick = level.m_46467_();

            RandomSource random = level.f_46441_;
            int minDist = SquadConstants.SPAWN_MIN_DIST;
            int maxDist = SquadConstants.SPAWN_MAX_DIST;
            int range = maxDist - minDist;
            // Each axis gets minDist plus 0..range inclusive, with a random sign. For example, 24
            // + 10 = 34, negated, gives -34, so every offset lies within ±24..48.
            int offsetX = (minDist + random.m_188503_(range + 1)) * (random.m_188499_() ? -1 : 1);
            int offsetZ = (minDist + random.m_188503_(range + 1)) * (random.m_188499_() ? -1 : 1);
            this.spawnPos = player.m_20183_().m_122032_().m_122184_(offsetX, 0, offsetZ);
            // Y comes from the MOTION_BLOCKING_NO_LEAVES heightmap, so the anchor starts at the
            // surface.
            this.spawnPos.m_142448_(level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos).m_123342_());

            startNextWave();
        }

        /**
         * Per-wave state is reset before the wave number is tested, so the step past totalWaves
         * reaches victory() with empty tracking.
         */
        void startNextWave() {
            currentWave++;
            waveEntities.clear();
            waveSpawning = true;
            waveSpawnedCount = 0;
            waveSpawnedTracking.clear();
            spawnFailCount = 0;

            // Reached when tick() finds the boss wave (currentWave == totalWaves) empty and
            // finished spawning.
            if (currentWave > totalWaves) {
                victory();
                return;
            }

            // The final wave returns before the target, bar and sound are set, so
            // waveTotalSpawnTarget keeps the previous wave's value.
            if (currentWave == totalWaves) {
                bossEvent.setVisible(false);
                spawnBossWave();
                return;
            }

            waveTotalSpawnTarget = SquadConstants.SQUAD_LIST.stream()
                    .filter(e -> e.wave() == currentWave)
                    .mapToInt(SquadConstants.SquadEntry::count).sum();

            updateBossBar();

            BossbarManager.BossbarSprite sprite = SquadConstants.getBossbarSprite(currentWave);
            if (sprite != null) {
                customSprite = sprite;
            }

            // The pitch rises by 0.1 per wave: wave 2 plays at 1.2.
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_,
                    SoundSource.HOSTILE, 1.0f, 1.0f + currentWave * 0.1f);
        }

        void tick() {
            // A finished raid with no pending delay does nothing, while a won raid falls through
            // to count its delay down.
            if (finished && cleanupDelayTicks <= 0) return;

            if (cleanupDelayTicks > 0) {
                cleanupDelayTicks--;
                if (cleanupDelayTicks == 0) {
                    // cleanup() runs here, and tickRaids calls it again in the same pass before
                    // removing the raid.
                    cleanup();
                }
                return;
            }

            // Once 24000 ticks have passed since start(), the raid is lost whatever wave it is on.
            if (level.m_46467_() - startTick > TIMEOUT_TICKS) {
                defeat();
                return;
            }

            // The player's distance measure to spawnPos is compared with 256 * 256 = 65536. A
            // player who is dead or beyond that loses the raid.
            if (!player.m_6084_() || player.m_20275_(
                    spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_()) > 256 * 256) {
                defeat();
                return;
            }

            if (waveSpawning) {
                spawnCurrentWaveTick();
            }

            // Catches UUIDs whose entities are gone or dead, so an empty wave is detected even
            // when onEntityDeath was not called for them.
            purgeRemovedEntities();

            // Spawning must also be done; otherwise a wave whose first mobs died before the rest
            // appeared would end early.
            if (!waveSpawning && waveEntities.isEmpty() && currentWave <= totalWaves) {
                startNextWave();
            }

            updateBossBar();

            // Kill counts are sent only with a custom sprite: a target of 3 with 1 left sets max 3
            // and hurt 2.
            if (customSprite != null) {
                bossEvent.setMaxHP(waveTotalSpawnTarget);
                bossEvent.setHurtNum(waveTotalSpawnTarget - waveEntities.size());
            }
        }

        /**
         * Each boss entry gets up to 5 tries at -5..4 blocks from the player on X and Z, at
         * heightmap height. Bosses join waveEntities, so killing them ends the wave and the next
         * startNextWave wins the raid; if every try failed, the empty wave wins at once.
         */
        void spawnBossWave() {
            List<SquadConstants.SquadEntry> bossEntries =
                    SquadConstants.SQUAD_LIST.stream().filter(e -> e.wave() == currentWave).toList();

            for (SquadConstants.SquadEntry entry : bossEntries) {
                // Null raiders and entries of EntityType.f_20510_ are skipped without any attempt.
                if (entry.raider() == null || entry.raider() == EntityType.f_20510_) continue;
                for (int attempt = 0; attempt < 5; attempt++) {
                    BlockPos pos = player.m_20183_().m_7918_(
                            level.f_46441_.m_188503_(10) - 5, 0, level.f_46441_.m_188503_(10) - 5);
                    // This overwrites the raid's anchor, so from the boss wave on, the distance
                    // check in tick() measures from near the player.
                    spawnPos.m_122178_(pos.m_123341_(),
                            level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_(),
                            pos.m_123343_());
                    Entity entity = entry.raider().m_20615_(level);
                    if (entity instanceof PathfinderMob raider) {
                        BlockState blockstate = level.m_8055_(spawnPos);
                        // A failed position check moves on to the next of the 5 attempts.
                        if (NaturalSpawner.m_47056_(level, spawnPos, blockstate, blockstate.m_60819_(),
                                entry.raider())) {
                            raider.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                            ForgeEventFactory.onFinalizeSpawn(raider, level,
                                    level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                            if (entry.weapon() != null) {
                                raider.m_8061_(EquipmentSlot.MAINHAND, entry.weapon().m_41777_());
                            }
                            if (EntitySelector.f_20406_.test(player)) {
                                raider.m_6710_(player);
                            }
                            addToRaidTeam(raider, level);
                            raider.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
                            // Unlike in ordinary waves, this mount is never put in waveEntities,
                            // so the wave ends once the bosses alone are gone.
                            if (entry.rider() != null && level.f_46441_.m_188501_() <= entry.rideChance()) {
                                Entity mount = entry.rider().m_20615_(level);
                                if (mount instanceof PathfinderMob mountMob) {
                                    addToRaidTeam(mountMob, level);
                                    mountMob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
                                    mountMob.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                                    ForgeEventFactory.onFinalizeSpawn(mountMob, level,
                                            level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                                    raider.m_20329_(mountMob);
                                    level.m_47205_(mountMob);
                                }
                            }
                            level.m_47205_(raider);
                            waveEntities.add(raider.m_20148_());
                            allSpawnedEntities.add(raider.m_20148_());
                            // Only one boss per entry is placed, whatever the entry's count.
                            break;
                        }
                    }
                }
            }

            waveSpawning = false;
            // The player is taken off the bar; addPlayer is called only in the constructor.
            bossEvent.removeAllPlayers();
            bossEvent.setVisible(false);
        }

        /**
         * Runs each tick while waveSpawning is set, placing up to 2 of each entry's remaining
         * count per tick. Wave 1 (3 of one type) therefore takes 2, then 1, if every placement
         * succeeds.
         */
        void spawnCurrentWaveTick() {
            // The loop below never clears waveSpawning, so this branch ends spawning on the tick
            // after the target is reached.
            if (waveSpawnedCount >= waveTotalSpawnTarget) {
                waveSpawning = false;
                return;
            }

            final int WAVE_PER_TICK = 2;
            RandomSource random = level.f_46441_;
            List<SquadConstants.SquadEntry> waveEntries =
                    SquadConstants.SQUAD_LIST.stream().filter(e -> e.wave() == currentWave).toList();
            if (waveEntries.isEmpty()) {
                waveSpawning = false;
                return;
            }
            for (SquadConstants.SquadEntry entry : waveEntries) {
                int alreadySpawned = waveSpawnedTracking.getOrDefault(entry.raider(), 0);
                int remaining = entry.count() - alreadySpawned;
                // remaining reads the per-type counter, so an entry completed on an earlier tick
                // is skipped.
                if (remaining <= 0) continue;
                EntityType<?> entityType = entry.raider();
                if (entityType == null || entityType == EntityType.f_20510_) continue;
                int toSpawnNow = Math.min(remaining, WAVE_PER_TICK);
                for (int i = 0; i < toSpawnNow; i++) {
                    if (waveSpawnedCount >= waveTotalSpawnTarget) break;
                    // Each attempt shifts the anchor by -4..4 on X and Z from where the last
                    // attempt left it, so the point drifts as a random walk; Y is then re-read
                    // from the heightmap.
                    spawnPos.m_142451_(spawnPos.m_123341_() + random.m_188503_(5) - random.m_188503_(5));
                    spawnPos.m_142443_(spawnPos.m_123343_() + random.m_188503_(5) - random.m_188503_(5));
                    spawnPos.m_142448_(level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos).m_123342_());
                    // A failed attempt is not counted, so that slot is tried again on a later tick
                    // at a new position.
                    if (spawnSingleEntity(entry, entityType, random)) {
                        waveSpawnedCount++;
                        waveSpawnedTracking.merge(entry.raider(), 1, Integer::sum);
                    }
                }
            }
        }

        /**
         * Returns true only when the raider itself is placed; a mount that isn't created leaves
         * the result unchanged.
         */
        boolean spawnSingleEntity(SquadConstants.SquadEntry entry, EntityType<?> entityType, RandomSource random) {
            Entity entity = entityType.m_20615_(level);
            if (entity instanceof PathfinderMob raider) {
                BlockState blockstate = level.m_8055_(spawnPos);
                // Only the raider's type is checked at this spot; the mount reuses the spot
                // without a check.
                if (!NaturalSpawner.m_47056_(level, spawnPos, blockstate, blockstate.m_60819_(), entityType))
                    return false;
                raider.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                ForgeEventFactory.onFinalizeSpawn(raider, level,
                        level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                if (entry.weapon() != null) {
                    raider.m_8061_(EquipmentSlot.MAINHAND, entry.weapon().m_41777_());
                }
                if (EntitySelector.f_20406_.test(player)) {
                    raider.m_6710_(player);
                }
                waveEntities.add(raider.m_20148_());
                allSpawnedEntities.add(raider.m_20148_());
                addToRaidTeam(raider, level);
                raider.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
                if (entry.rider() != null && random.m_188501_() <= entry.rideChance()) {
                    EntityType<?> mountType = entry.rider();
                    if (mountType != null) {
                        Entity mount = mountType.m_20615_(level);
                        if (mount instanceof PathfinderMob mountMob) {
                            mountMob.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                            ForgeEventFactory.onFinalizeSpawn(mountMob, level,
                                    level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                            addToRaidTeam(mountMob, level);
                            mountMob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
                            raider.m_20329_(mountMob);
                            // Ordinary-wave mounts join waveEntities, so they must also die for
                            // the wave to end, even though waveTotalSpawnTarget does not count
                            // them.
                            waveEntities.add(mountMob.m_20148_());
                            allSpawnedEntities.add(mountMob.m_20148_());
                            level.m_47205_(mountMob);
                        }
                    }
                }
                level.m_47205_(raider);
                return true;
            }
            return false;
        }

        /**
         * The same named team is used by every raid on the level's scoreboard. Its two flags are
         * set only when it is created, and the entity joins by the string from m_20149_.
         */
        void addToRaidTeam(LivingEntity entity, ServerLevel level) {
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

        void purgeRemovedEntities() {
            // Drops any UUID that the level no longer resolves, or whose entity is not alive or is
            // marked removed.
            waveEntities.removeIf(uuid -> {
                Entity entity = level.m_8791_(uuid);
                return entity == null
                        || !entity.m_6084_()
                        || entity.m_213877_();
            });
        }

        void onEntityDeath(LivingEntity entity) {
            // remove returns false for UUIDs outside this raid's current wave, so only a raid's
            // own mobs refresh its bar.
            if (waveEntities.remove(entity.m_20148_())) {
                updateBossBar();
            }
        }

        void updateBossBar() {
            // Skipped once finished, so the colour and progress set by victory or defeat are not
            // overwritten.
            if (finished) return;
            bossEvent.m_6451_(getWaveColor());
            int remaining = waveEntities.size();
            bossEvent.m_6456_(Component.m_237110_("bossbar.iss_csw.raid.title",
                    currentWave, totalWaves, remaining));
            if (waveTotalSpawnTarget > 0) {
                // Progress is remaining / target with a floor of 0.01: 2 of 3 left gives 0.667,
                // and 0 left gives 0.01.
                bossEvent.m_142711_(Math.max(0.01f, (float) remaining / waveTotalSpawnTarget));
            } else {
                // A zero target, as when a wave has no entries, shows a full bar.
                bossEvent.m_142711_(1.0f);
            }
        }

        BossEvent.BossBarColor getWaveColor() {
            // Waves 1 to 5 get fixed colours; any other value, including totalWaves + 1, gets
            // white.
            return switch (currentWave) {
                case 1 -> BossEvent.BossBarColor.GREEN;
                case 2 -> BossEvent.BossBarColor.YELLOW;
                case 3 -> BossEvent.BossBarColor.RED;
                case 4 -> BossEvent.BossBarColor.PURPLE;
                case 5 -> BossEvent.BossBarColor.PINK;
                default -> BossEvent.BossBarColor.WHITE;
            };
        }

        void victory() {
            // The finished guard makes this run once.
            if (finished) return;
            finished = true;
            victory = true;
            bossEvent.m_142711_(0f);
            bossEvent.m_6451_(BossEvent.BossBarColor.GREEN);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12496_,
                    SoundSource.HOSTILE, 1.0f, 1.0f);
            player.m_6756_(SquadConstants.RAID_REWARD_XP);
            // For these 100 ticks, tick() counts down before cleanup() runs and tickRaids removes
            // the raid.
            cleanupDelayTicks = 20 * 5;
        }

        void defeat() {
            if (finished) return;
            finished = true;
            victory = false;
            bossEvent.m_142711_(0f);
            bossEvent.m_6451_(BossEvent.BossBarColor.RED);
            // Only UUIDs of the current wave that still resolve are discarded; allSpawnedEntities
            // is not used here.
            for (UUID uuid : waveEntities) {
                Entity e = level.m_8791_(uuid);
                if (e != null) e.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            waveEntities.clear();
            // cleanup() runs now with cleanupDelayTicks still at -1, so tickRaids drops the raid
            // in the same pass.
            cleanup();
        }

        void cleanup() {
            // Only the bar and sprite are reset; the map entry is removed by tickRaids.
            bossEvent.removeAllPlayers();
            bossEvent.setVisible(false);
            customSprite = null;
        }

        boolean isFinished() {
            return finished;
        }

        boolean isVictory() {
            return victory;
        }
    }
}
