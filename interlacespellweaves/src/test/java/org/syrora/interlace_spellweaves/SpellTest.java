/*
 * Tests the mod's spells by casting them, through Iron's attemptInitiateCast, on players logged in
 * to TestMod's shared server overworld, then running server ticks with TestMod.tick and checking
 * effects, cooldowns, health and spawned entities. Each test makes its own players and dummies
 * with distinct first arguments. Spawned entities are found with near, which filters all of the
 * level's entities by class and by a distance of 8 from the player's m_20185_() value. The server
 * and level are shared across tests, so entities made by one test stay in the level for the
 * others.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.entity.mobs.wizards.archevoker.ArchevokerEntity;
import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellEntity;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.ExtendedFireworkRocket;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileEntity;
import org.syrora.interlace_spellweaves.entity.spells.stake.StakeEntity;
import org.syrora.interlace_spellweaves.entity.spells.tracking_arrow.TrackMagicArrow;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

import top.theillusivec4.curios.api.CuriosApi;

/** A player in the server's overworld casts through Iron's casting, as a spell book does. */
class SpellTest {
    /**
     * Casts with an empty ItemStack as the item, CastSource.SPELLBOOK, a true flag and the
     * "mainhand" slot, and returns attemptInitiateCast's result, which the tests treat as whether
     * the cast began.
     */
    private static boolean cast(AbstractSpell spell, int spellLevel, ServerPlayer player) {
        return spell.attemptInitiateCast(ItemStack.f_41583_, spellLevel, TestMod.level(), player, CastSource.SPELLBOOK, true, "mainhand");
    }

    /**
     * Radius 8 around the player's m_20185_() value, through TestMod.near, which scans every
     * entity in the level.
     */
    private static <T extends Entity> List<T> near(Class<T> type, ServerPlayer player) {
        return TestMod.near(TestMod.level(), type, player.m_20185_(), 8);
    }

    /** The effect from power, the cooldown cut and the drain while it lasts, and a recast that ends it. */
    @Test
    void lifeTap() {
        ServerPlayer player = TestMod.player(100, 0, 0);
        // Each test runs one tick after creating its players and before casting.
        TestMod.tick(1);
        // A running Clone cooldown of 100 gives Life Tap's effect something to shorten, so its cut
        // can be measured.
        TestMod.cooldowns(player).addCooldown(RegistrySpell.CLONE.get(), 100);
        assertTrue(cast(RegistrySpell.LIFE_TAP.get(), 1, player));
        MobEffectInstance effect = player.m_21124_(RegistryEffect.LIFE_TAP.get());
        // At level 1 the test expects 10 * 60 + 120 = 720 ticks of effect at amplifier 9.
        assertEquals(10 * 60 + 120, effect.m_19557_());
        assertEquals(9, effect.m_19564_());

        TestMod.tick(1);
        // One tick after the cast, Clone's cooldown is 100 - 4 - 1 = 95: one tick for normal
        // passing, plus 4 taken off by the effect.
        assertEquals(100 - 4 - 1, TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.CLONE.get().getSpellId()).getCooldownRemaining());
        TestMod.tick(8);
        // Health at 20 drops to 19 within 9 ticks and to 18 after 10 more, one point per 10 ticks.
        assertEquals(19.0F, player.m_21223_());
        TestMod.tick(10);
        assertEquals(18.0F, player.m_21223_());
        // A recast while the effect runs returns true, removes the effect and puts Life Tap itself
        // on cooldown.
        assertTrue(cast(RegistrySpell.LIFE_TAP.get(), 1, player));
        assertFalse(player.m_21023_(RegistryEffect.LIFE_TAP.get()));
        assertTrue(TestMod.cooldowns(player).isOnCooldown(RegistrySpell.LIFE_TAP.get()));

        ServerPlayer weak = TestMod.player(150, 0, 0);

        TestMod.tick(1);
        // With health set to 2.0, two drain periods (20 ticks) are expected to leave 1.0 health
        // and no effect, rather than 0.
        weak.m_21153_(2.0F);
        cast(RegistrySpell.LIFE_TAP.get(), 1, weak);
        TestMod.tick(20);
        assertEquals(1.0F, weak.m_21223_());
        assertFalse(weak.m_21023_(RegistryEffect.LIFE_TAP.get()));

        // Cast a tick later, the effect acts on the other parity of ticks and still drains every 10.
        ServerPlayer late = TestMod.player(175, 0, 0);
        // Two ticks here instead of one shift the cast to the other tick parity; 20 ticks later
        // the player is still expected at 20 - 2 = 18.
        TestMod.tick(2);
        cast(RegistrySpell.LIFE_TAP.get(), 1, late);
        TestMod.tick(20);
        assertEquals(18.0F, late.m_21223_());
    }

    /** The ticks waited between cast and recast are shared out over the cooldowns. */
    @Test
    void timeSand() {
        ServerPlayer player = TestMod.player(200, 0, 0);
        TestMod.tick(1);
        // Two unrelated cooldowns of 200 each show that the recast acts on every running cooldown,
        // not only one.
        TestMod.cooldowns(player).addCooldown(RegistrySpell.CLONE.get(), 200);
        TestMod.cooldowns(player).addCooldown(RegistrySpell.GUST_PRO.get(), 200);
        assertTrue(cast(RegistrySpell.TIME_SAND.get(), 1, player));
        TestMod.tick(40);
        // The recast comes 40 ticks after the first cast, and that wait is what it hands out.
        assertTrue(cast(RegistrySpell.TIME_SAND.get(), 1, player));
        // Expected 200 - 40 - 40 / 2 = 140: 40 ticks that passed normally, and 20 more taken by
        // the recast.
        assertEquals(200 - 40 - 40 / 2, TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.CLONE.get().getSpellId()).getCooldownRemaining());
        assertEquals(200 - 40 - 40 / 2, TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.GUST_PRO.get().getSpellId()).getCooldownRemaining());
        // Time Sand's own cooldown is a full 200 right after the recast.
        assertEquals(200, TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.TIME_SAND.get().getSpellId()).getCooldownRemaining());
    }

    /** The missile hits for power + 3 with nothing worn; a fire cloak and staff shape it and raise its damage. */
    @Test
    void pureArcaneMissile() {
        ServerPlayer player = TestMod.player(300, 0, 0);
        TestMod.tick(1);
        // The dummy is placed 6 away on the third argument, in the missile's path.
        TestMod.Dummy mob = TestMod.dummy(player.m_20185_(), 0, 6);
        assertTrue(cast(RegistrySpell.MANA_MISSILE.get(), 1, player));
        ManaProjectileEntity missile = near(ManaProjectileEntity.class, player).get(0);
        // With nothing worn, level 1 gives 5 + 3 = 8 damage.
        assertEquals(5 + 3, missile.getDamage(), 1e-4);
        // After 6 ticks the missile is expected to be gone and the dummy at 20 - 8 = 12, so the
        // whole 8 landed.
        TestMod.tick(6);
        assertTrue(missile.m_213877_());
        assertEquals(20 - 8, mob.m_21223_(), 1e-4);

        ServerPlayer wizard = TestMod.player(400, 0, 0);

        TestMod.tick(1);
        Item cloak = ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id("fire_cloak"));
        Item staff = ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id("mithril_fire_staff"));
        // orElse(null) means a player without a Curios inventory would throw here; the cloak goes
        // in "body" slot 0.
        CuriosApi.getCuriosInventory(wizard).orElse(null).setEquippedCurio("body", 0, new ItemStack(cloak));
        wizard.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(staff));
        cast(RegistrySpell.MANA_MISSILE.get(), 1, wizard);
        ManaProjectileEntity fire = near(ManaProjectileEntity.class, wizard).get(0);
        // The fire cloak and fire staff together give an explosion radius of 8 and set
        // getDExplode.
        assertEquals(8.0F, fire.getExplosionRadius());
        assertTrue(fire.getDExplode());
        // Spell power 1.07 (staff); fire power 1.2 (both items), and each item adds half its excess; matching schools: x 1.2.
        assertEquals(5 * 1.07F * (1 + 0.1F + 0.1F) * 1.2F + 3, fire.getDamage(), 1e-3);

        // A nature staff's missile sticks to what it hits, and goes once that leaves the level.
        ServerPlayer druid = TestMod.player(450, 0, 0);
        TestMod.tick(1);
        // The dummy shares the druid's first coordinate and stands 6 away, where the missile will
        // hit it.
        TestMod.Dummy stuckTo = TestMod.dummy(450, 0, 6);
        druid.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id("mithril_nature_staff"))));
        cast(RegistrySpell.MANA_MISSILE.get(), 1, druid);
        ManaProjectileEntity stuck = near(ManaProjectileEntity.class, druid).get(0);
        TestMod.tick(6);
        assertSame(stuckTo, stuck.getStuckTarget());
        // Once the target goes, a single tick is enough for the stuck missile to be gone too.
        stuckTo.m_146870_();
        TestMod.tick(1);
        assertTrue(stuck.m_213877_());
    }

    /** Imbued spells give their modifiers in the item's slot; they are neither selectable nor castable. */
    @Test
    void unUseAbleSpells() {
        ServerPlayer player = TestMod.player(500, 0, 0);
        TestMod.tick(1);
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id("mithril_fusion_staff")));
        ISpellContainer container = ISpellContainer.getOrCreate(stack);
        // All three spells are added with the same true flag; only LIFE_TAP later stays
        // selectable.
        container.addSpell(RegistrySpell.ARCANE_INFUSION.get(), 3, true, stack);
        container.addSpell(RegistrySpell.MANA_EMPOWERMENT.get(), 2, true, stack);
        container.addSpell(RegistrySpell.LIFE_TAP.get(), 1, true, stack);
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        // With the staff in the main hand the two modifier spells give POWER_IMPROVE 3.0 and
        // REDUCE_ARMOR 4.0.
        assertEquals(3.0, player.m_21133_(RegistryAttribute.POWER_IMPROVE.get()));
        assertEquals(4.0, player.m_21133_(RegistryAttribute.REDUCE_ARMOR.get()));
        // Emptying the main hand takes the modifier away again, down to 0.0.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals(0.0, player.m_21133_(RegistryAttribute.POWER_IMPROVE.get()));

        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        // The selection list holds only LIFE_TAP, so ARCANE_INFUSION and MANA_EMPOWERMENT are left
        // out even though they are in the container.
        assertEquals(List.of(RegistrySpell.LIFE_TAP.get()), new SpellSelectionManager(player).getAllSpells().stream().map(o -> o.spellData().getSpell()).toList());
        float mana = MagicData.getPlayerMagicData(player).getMana();
        // The refused cast must also spend no mana, checked against the value read just before.
        assertFalse(cast(RegistrySpell.ARCANE_INFUSION.get(), 3, player));
        assertEquals(mana, MagicData.getPlayerMagicData(player).getMana());
    }

    /** The clone bursts into a firework that hurts what stands by, not its summoner. */
    @Test
    void cloneBursts() {
        ServerPlayer player = TestMod.player(600, 0, 0);
        TestMod.tick(1);
        // A dummy 2 away stands in the burst's range.
        TestMod.Dummy mob = TestMod.dummy(player.m_20185_(), 0, 2);
        assertTrue(cast(RegistrySpell.CLONE.get(), 1, player));
        CloneSpellEntity clone = near(CloneSpellEntity.class, player).get(0);
        assertSame(player, clone.getSummoner());
        // After 31 ticks the clone is gone and exactly one firework rocket is near; 25 ticks later
        // the rocket is gone too.
        TestMod.tick(31);
        assertTrue(clone.m_213877_());
        assertEquals(1, near(ExtendedFireworkRocket.class, player).size());
        TestMod.tick(25);
        assertTrue(near(ExtendedFireworkRocket.class, player).isEmpty());
        // The dummy lost health while the summoner still has the full 20.0.
        assertTrue(mob.m_21223_() < 20.0F);
        assertEquals(20.0F, player.m_21223_());
    }

    /**
     * Mark Shot homes on what the caster looks at; Pinning Stake roots and hurts, but a cant_root type it hurts 1.5x
     * and leaves free; not enough mana casts nothing.
     */
    @Test
    void projectilesHit() {
        ServerPlayer player = TestMod.player(700, 0, 0);
        TestMod.tick(1);
        // The dummy stands 10 away on the third argument, where the caster looks.
        TestMod.Dummy mob = TestMod.dummy(player.m_20185_(), 0, 10);
        assertTrue(cast(RegistrySpell.MARK_SHOT.get(), 1, player));
        TrackMagicArrow arrow = near(TrackMagicArrow.class, player).get(0);
        assertSame(mob, arrow.getHomingTarget());
        TestMod.tick(10);
        // After 10 ticks the arrow has dealt 8: 20 - 8 = 12.
        assertEquals(20 - 8, mob.m_21223_(), 1e-4);

        // 30 mana is enough for Pinning Stake, while 10 is not enough for Mark Shot below.
        MagicData.getPlayerMagicData(player).setMana(30);
        assertTrue(cast(RegistrySpell.PINNING_STAKE.get(), 1, player));
        assertEquals(1, near(StakeEntity.class, player).size());
        TestMod.tick(10);
        // The stake adds 6 more: 20 - 8 - 6 = 6, and the dummy's m_20202_() is then a RootEntity.
        assertEquals(20 - 8 - 6, mob.m_21223_(), 1e-4);
        assertInstanceOf(RootEntity.class, mob.m_20202_());

        ServerPlayer staker = TestMod.player(725, 0, 0);
        TestMod.tick(1);
        // An Archevoker is the cant_root case; it is made and added by hand because TestMod.dummy
        // makes only Dummy entities.
        ArchevokerEntity unrootable = EntityRegistry.ARCHEVOKER.get().m_20615_(TestMod.level());
        unrootable.m_6034_(725, 0, 10);
        TestMod.level().m_7967_(unrootable);
        assertTrue(cast(RegistrySpell.PINNING_STAKE.get(), 1, staker));
        TestMod.tick(10);
        // 6 * 1.5 = 9 damage, so 20 - 9 = 11, and nothing is set as its m_20202_().
        assertEquals(20 - 6 * 1.5F, unrootable.m_21223_(), 1e-4);
        assertNull(unrootable.m_20202_());

        ServerPlayer drained = TestMod.player(750, 0, 0);

        TestMod.tick(1);
        // With 10 mana Mark Shot fails; no arrow spawns and the 10 mana stays.
        MagicData.getPlayerMagicData(drained).setMana(10);
        assertFalse(cast(RegistrySpell.MARK_SHOT.get(), 1, drained));
        assertTrue(near(TrackMagicArrow.class, drained).isEmpty());
        assertEquals(10, MagicData.getPlayerMagicData(drained).getMana());
    }

    /** The gust pushes what stands before the caster away; the sword charge strikes it; Totem Rite is of evocation. */
    @Test
    void gustAndSwordCharge() {
        ServerPlayer player = TestMod.player(800, 0, 0);
        TestMod.tick(1);
        // One dummy 2 in front and one 2 behind the caster tell a forward gust from an all-around
        // one.
        TestMod.Dummy front = TestMod.dummy(player.m_20185_(), 0, 2);
        TestMod.Dummy behind = TestMod.dummy(player.m_20185_(), 0, -2);
        assertTrue(cast(RegistrySpell.GUST_PRO.get(), 10, player));
        // At level 10 the front dummy's f_82481_ velocity is 12 * 0.1 = 1.2; the one behind keeps
        // 0.0.
        assertEquals(12 * 0.1, front.m_20184_().f_82481_, 1e-4);
        assertEquals(0.0, behind.m_20184_().f_82481_);

        // Sword Charge goes through CastSource.SWORD with a false flag and the "skill" slot,
        // unlike the cast helper.
        assertTrue(RegistrySpell.SWORD_CHARGE.get().attemptInitiateCast(ItemStack.f_41583_, 1, TestMod.level(), player, CastSource.SWORD, false, "skill"));
        // The front dummy takes 8 (20 - 8 = 12); the one behind is untouched at 20.
        assertEquals(20 - 8, front.m_21223_(), 1e-4);
        assertEquals(20, behind.m_21223_());
        assertSame(SchoolRegistry.getSchool(SchoolRegistry.EVOCATION_RESOURCE), RegistrySpell.TOTEM_RITE.get().getSchoolType());
        // A cast from CastSource.SWORD leaves no cooldown entry at all for Sword Charge, so the
        // lookup gives null.
        assertNull(TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.SWORD_CHARGE.get().getSpellId()));
    }
}
