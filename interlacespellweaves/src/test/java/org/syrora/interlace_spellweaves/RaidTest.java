/*
 * Spawns the mod's mobs, elite sentries and the Spell Warder's succor call, drives the whistle's
 * raid squad through its waves and draws the mithril crossbow, all in the one server's overworld.
 * The server is started once before any test, and TestMod.tick advances the whole shared world, so
 * every entity of every test ticks together. Each test works at its own x, and the near lookups
 * keyed on that x keep one test's entities out of another's counts.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.compat.Curios;
import io.redspace.ironsspellbooks.entity.mobs.wizards.archevoker.ArchevokerEntity;
import io.redspace.ironsspellbooks.entity.spells.ExtendedFireworkRocket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;
import org.syrora.interlace_spellweaves.entity.mobs.frostbone.FrostboneEntity;
import org.syrora.interlace_spellweaves.entity.mobs.polorbear.RideablePolarBear;
import org.syrora.interlace_spellweaves.entity.spells.rushvex.RushVexEntity;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.SuccorFireworkWarnEntity;
import org.syrora.interlace_spellweaves.item.weapon.MithrilCrossbow;
import org.syrora.interlace_spellweaves.raidsquad.RaidSquadManager;
import org.syrora.interlace_spellweaves.raidsquad.SquadConstants;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

import top.theillusivec4.curios.api.CuriosApi;

/** Mobs, sentries and the raid squad, each far from the others in the server's overworld. */
class RaidTest {
    /**
     * Runs once before any test, so entity creation and player setup below find the server and its
     * overworld ready.
     */
    @BeforeAll
    static void attributes() {
        TestMod.server();
    }

    /**
     * Every lookup in this class passes the overworld and a range of 100 to TestMod.near around
     * the given x.
     */
    private static <T extends Entity> List<T> near(Class<T> type, double x) {
        return TestMod.near(TestMod.level(), type, x, 100);
    }

    /** A sentry draws its Mithril Crossbow, loads and shoots a magic arrow at its target; the Spell Warder's succor firework, 40 ticks after it is marked, calls one sentry that takes the warder's target. */
    @Test
    void eliteSentryAndSuccor() {
        TestMod.Dummy target = TestMod.dummy(3000, 0, 10);
        // The sentry gets its spawn finalisation, with the local difficulty at its position,
        // before it joins the world; its main-hand crossbow is checked right after that step.
        SentryEntiyEnemy sentry = RegistryEntity.SENTRY.get().m_20615_(TestMod.level());
        sentry.m_6034_(3000, 0, 0);
        sentry.m_6518_(TestMod.level(), TestMod.level().m_6436_(sentry.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        TestMod.level().m_7967_(sentry);
        sentry.m_6710_(target);
        assertInstanceOf(MithrilCrossbow.class, sentry.m_21205_().m_41720_());
        // Eighty ticks cover drawing, loading and the arrow's flight across the 10 blocks.
        TestMod.tick(80);
        // The expected loss is Magic Arrow's level 1 power computed for this sentry, so anything
        // that changes the sentry's power moves the expectation with it.
        assertEquals(20.0F - SpellRegistry.MAGIC_ARROW_SPELL.get().getSpellPower(1, sentry), target.m_21223_(), 1e-4);

        TestMod.Dummy foe = TestMod.dummy(3200, 0, 8);
        SpellWarderEntity warder = RegistryEntity.SPELL_WARDER.get().m_20615_(TestMod.level());
        warder.m_6034_(3200, 0, 0);
        // Unlike the sentry, the warder skips spawn finalisation.
        TestMod.level().m_7967_(warder);
        warder.m_6710_(foe);
        // A hundred ticks give the warder time to mark its call with exactly one warning firework.
        TestMod.tick(100);
        assertEquals(1, near(SuccorFireworkWarnEntity.class, 3200).size());
        // Forty more ticks reach the moment the firework calls its sentry.
        TestMod.tick(40);
        List<SummonedSentryEntiy> called = near(SummonedSentryEntiy.class, 3200);
        assertEquals(1, called.size());
        // The called sentry takes over the warder's target.
        assertSame(foe, called.get(0).m_5448_());
        // The expected loss is 1 + 20 × 0.05 = 2, leaving the foe at 18.
        assertEquals(20.0F - (1.0F + 20.0F * 0.05F), foe.m_21223_(), 1e-4);

        // Saved and made again from its type, as a reload does, it is still a summoned sentry with its owner.
        called.get(0).setOwner(warder);
        CompoundTag saved = called.get(0).m_20240_(new CompoundTag());
        // A fresh entity of the same type is made and then loaded from the tag, which is what a
        // reload does.
        Entity reloaded = called.get(0).m_6095_().m_20615_(TestMod.level());
        reloaded.m_20258_(saved);
        // The reloaded entity must be a summoned sentry whose owner id equals the warder's id.
        assertEquals(warder.m_20148_(), assertInstanceOf(SummonedSentryEntiy.class, reloaded).m_21805_());
    }

    /** Frostbone, the rideable polar bear and the rush vex spawn with their sets; a player's use mounts the bear. */
    @Test
    void mobsSpawnAndTheBearCarriesAPlayer() {
        // These three are made but never added to the world, so their health comes straight from
        // creation.
        FrostboneEntity frostbone = RegistryEntity.FROSTBONE.get().m_20615_(TestMod.level());
        RideablePolarBear bear = RegistryEntity.SUMMONED_POLAR_BEAR.get().m_20615_(TestMod.level());
        RushVexEntity vex = RegistryEntity.VEX.get().m_20615_(TestMod.level());
        assertEquals(List.of(45.0F, 30.0F, 14.0F), List.of(frostbone.m_21223_(), bear.m_21223_(), vex.m_21223_()));
        // Frostbone's spell power is a quarter below the base of 1.
        assertEquals(0.75, frostbone.m_21133_(AttributeRegistry.SPELL_POWER.get()));

        // This player is built directly with a random profile rather than through TestMod.player.
        ServerPlayer player = new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "R"));
        assertEquals(InteractionResult.CONSUME, player.m_36157_(bear, InteractionHand.MAIN_HAND));
        assertSame(bear, player.m_20202_());
        // The rider becomes the bear's controlling passenger.
        assertSame(player, bear.m_6688_());
        // A second player's use on the bear that already carries a rider gives PASS.
        assertEquals(InteractionResult.PASS, new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "S")).m_36157_(bear, InteractionHand.MAIN_HAND));
    }

    private static void killAll(Class<? extends LivingEntity> type, double x) {
        // 10000 damage from TestMod.source is far above any health these mobs have.
        near(type, x).forEach(mob -> mob.m_6469_(TestMod.source(), 10000.0F));
    }

    /** The raid's bar shows the wave's title, colour and progress. */
    private static void assertBar(ServerBossEvent bar, String title, BossEvent.BossBarColor color, float progress) {
        // The title is compared as plain text, and all three values go in one list so a failure
        // shows them together.
        assertEquals(List.of(title, color, progress), List.of(bar.m_18861_().getString(), bar.m_18862_(), bar.m_142717_()));
    }

    /** Blown while WANTED, the whistle calls three waves in order, each on the raid's bar, the Spell Warder leading the third with its boss bar; killing them all wins. */
    @Test
    void whistleCallsTheRaidSquad() throws ReflectiveOperationException {
        ServerPlayer player = TestMod.player(5000, -64, 0);
        // WANTED lasts 1000 ticks, much longer than the 43 ticks the call needs.
        player.m_7292_(new MobEffectInstance(RegistryEffect.WANTED.get(), 1000, 0));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.WHISTLE.get()));
        // The whistle's use is called directly, not through the player's game mode.
        RegistryItem.WHISTLE.get().m_7203_(TestMod.level(), player, InteractionHand.MAIN_HAND);
        TestMod.tick(43);
        // Calling the squad uses up WANTED.
        assertFalse(player.m_21023_(RegistryEffect.WANTED.get()));
        assertTrue(player.m_8960_().m_135996_(TestMod.server().m_129889_().m_136041_(InterlaceSpellWeaves.id("main/courting_disaster"))).m_8193_());
        assertEquals(List.of(3, 0), List.of(near(Vindicator.class, 5000).size(), near(Evoker.class, 5000).size()));
        // The bar is private to RaidData and is read by reflection, so renaming the bossEvent
        // field breaks this test.
        Field field = RaidSquadManager.RaidData.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(RaidSquadManager.getRaid(player));
        // The first wave opens with a full green bar and three left.
        assertBar(bar, "Raid Squad: wave 1 of 3, 3 left", BossEvent.BossBarColor.GREEN, 1.0F);

        killAll(Vindicator.class, 5000);
        // Three ticks give the next wave time to spawn once the last vindicator dies.
        TestMod.tick(3);
        assertEquals(List.of(1, 1), List.of(near(Evoker.class, 5000).size(), near(ArchevokerEntity.class, 5000).size()));
        // Each new wave restarts the bar at full progress, yellow for the second wave.
        assertBar(bar, "Raid Squad: wave 2 of 3, 2 left", BossEvent.BossBarColor.YELLOW, 1.0F);
        // The warder does not come before the third wave.
        assertTrue(near(SpellWarderEntity.class, 5000).isEmpty());

        killAll(Evoker.class, 5000);
        killAll(ArchevokerEntity.class, 5000);
        TestMod.tick(3);
        // get(0) throws if no warder spawned, which fails the test.
        SpellWarderEntity warder = near(SpellWarderEntity.class, 5000).get(0);
        assertSame(player, warder.m_5448_());
        // The player is shown the warder's own boss bar.
        assertTrue(warder.getBossEvent().m_8324_().contains(player));

        killAll(SpellWarderEntity.class, 5000);
        TestMod.tick(1);
        // The experience field is compared exactly, so any other experience this player gets
        // before this point changes the result.
        assertEquals(SquadConstants.RAID_REWARD_XP, player.f_36079_);
        // Once the squad is won, the bar shows zero left and empty progress in green.
        assertBar(bar, "Raid Squad: wave 3 of 3, 0 left", BossEvent.BossBarColor.GREEN, 0.0F);
        TestMod.tick(100);
        // A hundred ticks after the win the player is no longer in a raid.
        assertFalse(RaidSquadManager.isInRaid(player));
    }

    /** Without WANTED the whistle gives Bad Omen and calls no raid; worn, it takes Bad Omen off and refuses it. */
    @Test
    void whistleWithoutWanted() {
        ServerPlayer player = TestMod.player(5500, -64, 0);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.WHISTLE.get()));
        RegistryItem.WHISTLE.get().m_7203_(TestMod.level(), player, InteractionHand.MAIN_HAND);
        // Forty ticks let the whistle's use finish, the same wait as before WANTED is checked in
        // the raid test.
        TestMod.tick(40);
        // The first effect must last exactly 4000 ticks.
        assertEquals(4000, player.m_21124_(MobEffects.f_19594_).m_19557_());
        // The second effect comes at amplifier 1.
        assertEquals(1, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertTrue(player.m_36335_().m_41519_(RegistryItem.WHISTLE.get()));
        // The whistle still goes on cooldown, but no raid is started.
        assertFalse(RaidSquadManager.isInRaid(player));

        // Worn in the necklace slot, the whistle clears the effect at once.
        CuriosApi.getCuriosInventory(player).orElse(null).setEquippedCurio(Curios.NECKLACE_SLOT, 0, new ItemStack(RegistryItem.WHISTLE.get()));
        assertFalse(player.m_21023_(MobEffects.f_19594_));
        // Adding the effect while the whistle is worn returns false, so it is refused.
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 100, 0)));
    }

    /** Drawing the Mithril Crossbow costs 2 mana a tick and takes 3 more ticks off, so it loads in 7 ticks with mana; a loaded firework flies as Iron's firecracker-powered rocket; a creative player's arrow can't be picked up. */
    @Test
    void mithrilCrossbow() {
        ServerPlayer fast = TestMod.player(6000, -64, 0);
        ServerPlayer slow = TestMod.player(6100, -64, 0);
        for (ServerPlayer p : List.of(fast, slow)) {
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.MITHRIL_CROSSBOW.get()));
            p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42688_));
            // At 2 mana a tick, 100 mana carries the draw through all 7 ticks, while 5 mana lasts
            // at most 2 ticks.
            MagicData.getPlayerMagicData(p).setMana(p == fast ? 100 : 5);
            RegistryItem.MITHRIL_CROSSBOW.get().m_7203_(TestMod.level(), p, InteractionHand.MAIN_HAND);
        }
        TestMod.tick(7);
        // Both players release after 7 ticks; only the one who still has mana has drawn long
        // enough.
        fast.m_21253_();
        slow.m_21253_();
        assertTrue(CrossbowItem.m_40932_(fast.m_21205_()));
        assertFalse(CrossbowItem.m_40932_(slow.m_21205_()));
        // The full draw costs 7 × 2 = 14, leaving 86.
        assertEquals(100 - 7 * 2, MagicData.getPlayerMagicData(fast).getMana());
        // Loading takes the ammunition out of the off hand.
        assertTrue(fast.m_21206_().m_41619_());

        // A use on a loaded crossbow fires it.
        RegistryItem.MITHRIL_CROSSBOW.get().m_7203_(TestMod.level(), fast, InteractionHand.MAIN_HAND);
        // The rocket is found by its owner, so any other test's rocket in the world is skipped;
        // orElseThrow fails the test if none was fired.
        ExtendedFireworkRocket rocket = TestMod.level().getAllEntities().stream().filter(e -> e instanceof ExtendedFireworkRocket r && r.m_19749_() == fast)
                .map(ExtendedFireworkRocket.class::cast).findFirst().orElseThrow();
        // Its damage must equal the Firecracker spell's level 4 power for this player.
        assertEquals(SpellRegistry.FIRECRACKER_SPELL.get().getSpellPower(4, fast), rocket.getDamage());
        assertFalse(CrossbowItem.m_40932_(fast.m_21205_()));

        // A creative player's arrow can't be picked up.
        fast.m_150110_().f_35937_ = true;
        // With 86 mana left, this player can draw the full 7 ticks again.
        fast.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42412_));
        RegistryItem.MITHRIL_CROSSBOW.get().m_7203_(TestMod.level(), fast, InteractionHand.MAIN_HAND);
        TestMod.tick(7);
        fast.m_21253_();
        RegistryItem.MITHRIL_CROSSBOW.get().m_7203_(TestMod.level(), fast, InteractionHand.MAIN_HAND);
        AbstractArrow arrow = TestMod.level().getAllEntities().stream().filter(e -> e instanceof AbstractArrow a && a.m_19749_() == fast)
                .map(AbstractArrow.class::cast).findFirst().orElseThrow();
        // Arrows shot by a creative player can be picked up only by creative players.
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_);
    }
}
