/*
 * Runs end-to-end checks of the Nameless Wizards boss, its altar, its pocket dimension, its spells
 * and the sentry patrols against the shared server level from TestMod, moving the world forward
 * with TestMod.tick and reading results back from that level. Each test works at its own x (2000,
 * 2500, 2700 and onward), and near() searches only 30 blocks around that x, so one test's entities
 * stay out of another's counts. Several tests change process-wide state (FMLEnvironment.dist,
 * NameLessWizardConfig.hurtLimit, WorldSavedData's sentry flag, an event-bus listener), and the
 * dist, the flag and the listener are put back in finally blocks. Tests that leave a boss in the
 * level end by hitting it with Gu Ding Dao, which is the one way shown here to remove it.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.syrora.interlace_spellweaves.entity.spells.HailStone;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainEntiy;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainRocketEntiy;
import org.syrora.interlace_spellweaves.entity.spells.fireflys.FireflysEntity;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.PortalManager;
import io.redspace.ironsspellbooks.entity.spells.portal.PortalEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import org.syrora.interlace_spellweaves.config.NameLessWizardConfig;
import org.syrora.interlace_spellweaves.dimension.WorldSavedData;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.spells.small_magic_arrow.NamelessMagicArrow;
import org.syrora.interlace_spellweaves.util.health_math.HealthCalculation;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.block.altar_of_nameless.AltarOfNamelessBlock;
import org.syrora.interlace_spellweaves.block.altar_of_nameless.AltarOfNamelessEntity;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.utils.SummonNamelessWizards;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;
import org.syrora.interlace_spellweaves.util.BossbarManager;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

/** The Nameless Wizards, their altar, their arena and their spells, in the server's levels. */
class BossTest {
    /**
     * Gets the shared server once before any test and discards the result, so the call is made
     * only for what it sets up.
     */
    @BeforeAll
    static void attributes() {
        TestMod.server();
    }

    /**
     * Each player gets a random UUID, so repeated calls never collide. The player is placed at
     * height 65 and added to the level, so it is live for ticks and searches.
     */
    private static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(TestMod.server(), level, new GameProfile(UUID.randomUUID(), "P"));
        player.m_6034_(x, 65, z);
        level.m_7967_(player);
        return player;
    }

    /**
     * The search is centred on x with a 30-block radius, which is what keeps each test's counts
     * apart from the others'.
     */
    private static <T extends Entity> List<T> near(ServerLevel level, Class<T> type, double x) {
        return TestMod.near(level, type, x, 30);
    }

    /**
     * The boss is built from the registered type, placed at (x, 65, 0) and added to the shared
     * level, where it stays until Gu Ding Dao removes it.
     */
    private static NamelessWizardsEntity boss(double x) {
        ServerLevel level = TestMod.level();
        NamelessWizardsEntity boss = RegistryEntity.NAMELESS.get().m_20615_(level);
        boss.m_6034_(x, 65, 0);
        level.m_7967_(boss);
        return boss;
    }

    /** The altar's ritual brings the boss; the altar refuses while it cools or the boss is near, then lights again. */
    @Test
    void altarSummonsTheBoss() {
        // The altar is placed at (2000, 64, 0) and the player three blocks away, so the first use
        // runs with nothing blocking it.
        ServerLevel level = TestMod.level();
        BlockPos pos = new BlockPos(2000, 64, 0);
        level.m_7731_(pos, RegistryBlock.ALTAR_OF_NAMELESS.get().m_49966_(), 3);
        ServerPlayer player = player(level, 2000, 3);
        // A successful use leaves exactly one SummonNamelessWizards near the altar. A second use
        // while that summon is under way fails, and the first message shown to the player carries
        // the cooling key.
        assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
        assertEquals(1, near(level, SummonNamelessWizards.class, 2000).size());
        assertEquals(InteractionResult.FAIL, use(level, pos, player));
        assertEquals("ui.iss_csw.altar_cooling", ((MutableComponent) player.getShownMessages().get(0)).getKey());

        // Moves the player 300 blocks away, well outside near()'s 30 blocks, before the 101 ticks
        // in which the summon turns into the boss one block above the altar.
        player.m_6034_(2300, 65, 0);
        TestMod.tick(101);
        assertTrue(near(level, SummonNamelessWizards.class, 2000).isEmpty());
        NamelessWizardsEntity boss = near(level, NamelessWizardsEntity.class, 2000).get(0);
        assertEquals(new BlockPos(2000, 65, 0), boss.m_20183_());
        // Together with the 101 ticks already run, this makes COOLDOWN_TICKS in total, after which
        // the altar's POWERED property is true again.
        TestMod.tick(AltarOfNamelessEntity.COOLDOWN_TICKS - 101);
        assertTrue(level.m_8055_(pos).m_61143_(AltarOfNamelessBlock.POWERED));
        // Even with the altar powered, use fails while the boss is near it. Once Gu Ding Dao's hit
        // removes the boss, the same use succeeds.
        player.m_6034_(2000, 65, 3);
        assertEquals(InteractionResult.FAIL, use(level, pos, player));

        ItemStack guDingDao = new ItemStack(RegistryItem.GU_DING_DAO.get());
        guDingDao.m_41720_().m_7579_(guDingDao, boss, player);
        assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
    }

    /**
     * Calls the block's own use handler on its current state with the main hand and a null hit
     * result, so the result is exactly what the altar block returns.
     */
    private static InteractionResult use(ServerLevel level, BlockPos pos, ServerPlayer player) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    /** Discarding or killing the boss leaves it in the level and its table; Gu Ding Dao's hit removes it. */
    @Test
    void bossCannotBeRemoved() {
        // Both discard and kill are tried; the boss must still be present afterwards and its UUID
        // must remain in UnRemoveBossEntityTable.
        NamelessWizardsEntity boss = boss(2500);
        boss.m_146870_();
        boss.m_6074_();
        assertFalse(boss.m_213877_());
        assertTrue(UnRemoveBossEntityTable.contains(boss.m_20148_()));

        // The boss is passed as both target and attacker, because only the hit on it matters here.
        // After the hit it is removed, dropped from the table and gone from the level.
        ItemStack guDingDao = new ItemStack(RegistryItem.GU_DING_DAO.get());
        guDingDao.m_41720_().m_7579_(guDingDao, boss, boss);
        assertTrue(boss.m_213877_());
        assertFalse(UnRemoveBossEntityTable.contains(boss.m_20148_()));
        assertTrue(near(TestMod.level(), NamelessWizardsEntity.class, 2500).isEmpty());
    }

    /** Iron's portals refuse the boss, which cannot change dimension, and let a player through. */
    @Test
    void portalRefusesTheBoss() {
        // The portal's entity type is built on the spot, and the boss is never added to the level,
        // so only PortalManager's own check is exercised.
        ServerLevel level = TestMod.level();
        PortalEntity portal = new PortalEntity(EntityType.Builder.<PortalEntity>m_20710_(MobCategory.MISC).m_20712_("portal"), level);
        PortalManager portals = new PortalManager();
        assertFalse(portals.canUsePortal(portal, RegistryEntity.NAMELESS.get().m_20615_(level)));
        assertTrue(portals.canUsePortal(portal, new ServerPlayer(TestMod.server(), level, new GameProfile(UUID.randomUUID(), "P"))));
    }

    /** A player near the boss gets its bar; the client keeps the max health and the last hurt number. */
    @Test
    void bossBarReachesTheClient() {
        // Switches the process to the client side so the boss bar's client bookkeeping runs in
        // this JVM; finally restores the earlier dist even if an assertion fails.
        Dist dist = FMLEnvironment.dist;
        FMLEnvironment.dist = Dist.CLIENT;
        try {
            NamelessWizardsEntity boss = boss(2700);
            player(TestMod.level(), 2700, 5);
            // Two ticks let the bar reach the client maps. Max health reads 500, and after a
            // 10-point hit a hurt number exists for the boss's UUID.
            TestMod.tick(2);
            assertEquals(500.0F, BossbarManager.clientMaxHPs.get(boss.m_20148_()));
            boss.m_6469_(TestMod.source(), 10.0F);
            assertNotNull(BossbarManager.clientHurtNums.get(boss.m_20148_()));
        } finally {
            FMLEnvironment.dist = dist;
        }
    }

    /** In the pocket dimension a player breaks nothing and an explosion leaves the blocks; in the overworld both work. */
    @Test
    void pocketDimensionKeepsItsBlocks() {
        // Looks up the iss_csw:pocket_dim level. The loop runs the same steps there and in the
        // overworld, and arena flips each expected result.
        ServerLevel pocket = TestMod.server().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("iss_csw", "pocket_dim")));
        for (ServerLevel level : List.of(pocket, TestMod.level())) {
            boolean arena = level == pocket;
            BlockPos pos = new BlockPos(2900, 64, 0);
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            ServerPlayer player = player(level, 2900, 2);
            // Breaking by the player fails in the pocket dimension and succeeds in the overworld.
            // The block is placed again because the overworld break removed it.
            assertEquals(!arena, player.f_8941_.destroyBlock(pos));
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            // An explosion of power 3 with no source entity, at the block's own position, leaves
            // the block standing only in the pocket dimension.
            level.m_255391_(null, 2900, 64, 0, 3.0F, false, Level.ExplosionInteraction.TNT);
            assertEquals(arena, level.m_8055_(pos).m_60713_(Blocks.f_50069_));
        }
    }

    /** Blizzard's hail falls on what the caster looks at; Creeper Chain's head and rocket both burst on it. */
    @Test
    void blizzardAndCreeperChainHit() {
        ServerLevel level = TestMod.level();
        ServerPlayer player = player(level, 3100, 0);
        // Moves the player down to height 0, the height of the dummy standing six blocks away on
        // z.
        player.m_6034_(3100, 0, 0);
        TestMod.Dummy mob = TestMod.dummy(3100, 0, 6);
        assertTrue(RegistrySpell.BLIZZARD.get().attemptInitiateCast(ItemStack.f_41583_, 1, level, player, CastSource.SCROLL, true, "mainhand"));
        TestMod.tick(10);
        assertTrue(mob.m_21223_() < 20.0F);

        // Restores the dummy's health and zeroes f_19802_ before the second spell. Without this,
        // as the health test shows, a hit landing right after another is refused.
        mob.m_21153_(20.0F);
        mob.f_19802_ = 0;
        assertTrue(RegistrySpell.CREPER_CHAIN.get().attemptInitiateCast(ItemStack.f_41583_, 1, level, player, CastSource.SCROLL, true, "mainhand"));
        // Twenty ticks cover the chain's head; the further 150 ticks must lower health below the
        // post-head value, which is the rocket's hit.
        TestMod.tick(20);
        float afterHead = mob.m_21223_();
        assertTrue(afterHead < 20.0F);
        TestMod.tick(150);
        assertTrue(mob.m_21223_() < afterHead);
    }

    /** A hit is cut by source and phase, capped at hurtLimit of max health and added to the existence; at half it turns to phase 2, at all it dies. */
    @Test
    void bossHealthFollowsItsExistence() {
        // One tick lets the boss settle before the first hit. hurtLimit 0.05 of 500 max health
        // caps every hit at 25.
        NamelessWizardsEntity boss = boss(3300);
        TestMod.tick(1);
        NameLessWizardConfig.hurtLimit = 0.05;
        // 100 less armour is 92; a hit with no entity behind it is cut to half, phase 1 to 0.8: 36.8, capped at 25.
        assertTrue(boss.m_6469_(TestMod.source(), 100.0F));
        // Existence holds the capped 25, and health is 500 − 25 = 475. A second hit in the same
        // tick returns false because the timer was not cleared.
        assertEquals(25.0F, boss.getExistence());
        assertEquals(475.0F, boss.m_21223_());
        assertFalse(boss.m_6469_(TestMod.source(), 100.0F));
        // The fire_magic source is the one case expected to go through; 4 damage must add
        // something below 5 to existence, between 25 and 30.
        DamageSource bypass = TestMod.source("irons_spellbooks:fire_magic");
        boss.f_19802_ = 0;
        assertTrue(boss.m_6469_(bypass, 4.0F));
        assertTrue(boss.getExistence() > 25.0F && boss.getExistence() < 30.0F);

        // Existence is written in its encoded form. At 249, one more hit crosses 250, half of 500,
        // which must turn the boss to phase 2.
        boss.setExistence(HealthCalculation.encrypt("249"));
        boss.f_19802_ = 0;
        boss.m_6469_(bypass, 50.0F);
        assertTrue(boss.getIsPhase2());

        // An arrow from the boss flies along +z from z 2 to the dummy at z 4. Its 6 damage plus 20
        // × 0.5 / 100 = 0.1 leaves 20 − 6 − 0.1 = 13.9.
        TestMod.Dummy mob = TestMod.dummy(3300, 65, 4);
        NamelessMagicArrow arrow = new NamelessMagicArrow(boss.m_9236_(), boss);
        arrow.m_146884_(new Vec3(3300, 65.5, 2));
        arrow.shoot(new Vec3(0, 0, 1));
        arrow.setDamage(6);
        boss.m_9236_().m_7967_(arrow);
        TestMod.tick(3);
        assertEquals(20 - 6 - 20 * 0.5 / 100, mob.m_21223_(), 1e-4);

        // At 499 the next hit reaches the full 500, so the boss dies. Twenty-one ticks later it is
        // removed and out of UnRemoveBossEntityTable.
        boss.setExistence(HealthCalculation.encrypt("499"));
        boss.f_19802_ = 0;
        boss.m_6469_(bypass, 50.0F);
        TestMod.tick(21);
        assertTrue(boss.m_213877_());
        assertFalse(UnRemoveBossEntityTable.contains(boss.m_20148_()));
    }

    /** Once the golem has fallen, about half the patrol members that spawn are replaced by Elite Sentries, and do not join. */
    @Test
    void patrolsTurnToSentries() {
        ServerLevel level = TestMod.level();
        // Turns the sentry replacement on for this level; finally turns it off and discards what
        // was spawned, so later tests see no sentries.
        WorldSavedData.get(level).setWillSpawnSentry(true);
        EntityType<Pillager> type = EntityType.Builder.<Pillager>m_20704_(Pillager::new, MobCategory.MONSTER).m_20712_("pillager");
        try {
            for (int i = 0; i < 20; i++) {
                Pillager member = type.m_20615_(level);
                member.m_6034_(3500 + i, 65, 0);
                // Each member goes through the spawn-finalise event with the PATROL spawn type
                // before it is added, which is the point where a replacement can happen.
                ForgeEventFactory.onFinalizeSpawn(member, level, level.m_6436_(member.m_20183_()), MobSpawnType.PATROL, null, null);
                level.m_47205_(member);
            }
            int sentries = near(level, SentryEntiyEnemy.class, 3510).size();
            // The replacement is random, so the test asks only for some sentries but not all
            // twenty.
            assertTrue(sentries > 0 && sentries < 20, "sentries: " + sentries);
            // The Pillager-class count near 3510 must stay at exactly 20.
            assertEquals(20, near(level, Pillager.class, 3510).size());
        } finally {
            WorldSavedData.get(level).setWillSpawnSentry(false);
            near(level, Pillager.class, 3510).forEach(Entity::m_146870_);
        }
    }

    /** The boss's attack goal: with a target out of reach it casts Blizzard and Creeper Chain, shoots its arrows and lets loose fireflies in turn. */
    @Test
    void bossAttacksInTurn() {
        NamelessWizardsEntity boss = boss(3700);
        TestMod.Dummy target = TestMod.dummy();
        // Gives the target 10000 max and current health so it survives 170 ticks of attacks, ten
        // blocks from the boss.
        target.m_21051_(Attributes.f_22276_).m_22100_(10000.0);
        target.m_21153_(10000.0F);
        target.m_6034_(3700, 65, 10);
        boss.m_6710_(target);
        Set<Class<?>> joined = new HashSet<>();
        // Records the class of every entity that joins any level while the boss acts. The listener
        // is unregistered in finally so it cannot grow the set during later tests.
        Consumer<EntityJoinLevelEvent> record = event -> joined.add(event.getEntity().getClass());
        MinecraftForge.EVENT_BUS.addListener(record);
        try {
            TestMod.tick(170);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(record);
        }
        // All five spell entity classes must have joined within 170 ticks. On failure, the message
        // lists the classes that did join.
        assertTrue(joined.containsAll(List.of(HailStone.class, CreeperChainEntiy.class, CreeperChainRocketEntiy.class, NamelessMagicArrow.class, FireflysEntity.class)), joined.toString());
        assertTrue(target.m_21223_() < 10000.0F);
        // Removes the boss so it does not keep attacking during later tests.
        ItemStack guDingDao = new ItemStack(RegistryItem.GU_DING_DAO.get());
        guDingDao.m_41720_().m_7579_(guDingDao, boss, boss);
    }
}
