/*
 * Exercises the mod's damage hooks on the shared test server. A static listener on the Forge event
 * bus counts each BeforeHurtEvent and, driven by two static knobs, rewrites its amount or cancels
 * it. Other tests set flags through the IDamageSource and IDamageEvent casts and check what they
 * change, land a hit through invulnerability, and add up the bonuses of weapon and attacker. The
 * listener is added once before all tests and removed after them. reset runs before each test, so
 * tests that leave the knobs alone see events pass unchanged.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.event.BeforeHurtEvent;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.damage.IDamageEvent;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.ModTags;
import org.syrora.interlace_spellweaves.util.tryhurt.noInvincibilityFramesHurt;

class DamageTest {
    private static int posted;
    /**
     * NaN is the marker for leaving the amount alone; the listener checks it with isNaN, since NaN
     * never compares equal to anything.
     */
    private static float newAmount;
    private static boolean cancel;
    /**
     * Kept in a static final field so that stopListening hands the bus the very object that listen
     * added.
     */
    private static final Consumer<BeforeHurtEvent> LISTENER = event -> {
        posted++;
        if (!Float.isNaN(newAmount)) event.setAmount(newAmount);
        // This is called on every event, with false as well as true, so once reset puts cancel
        // back to false, later hits go through.
        event.setCanceled(cancel);
    };

    @BeforeAll
    static void listen() {
        TestMod.server();
        MinecraftForge.EVENT_BUS.addListener(LISTENER);
    }

    @AfterAll
    static void stopListening() {
        MinecraftForge.EVENT_BUS.unregister(LISTENER);
    }

    /** A summoned sentry (its hurt calls its parents' hurt on the same entity) in the overworld, without armour. */
    private static SummonedSentryEntiy sentry() {
        SummonedSentryEntiy sentry = new SummonedSentryEntiy(TestMod.level());
        // Setting this attribute's base to 0 is what leaves the sentry without armour, so the
        // amounts asserted below reach its health unreduced.
        sentry.m_21051_(Attributes.f_22284_).m_22100_(0.0);
        TestMod.level().m_7967_(sentry);
        return sentry;
    }

    @BeforeEach
    void reset() {
        posted = 0;
        newAmount = Float.NaN;
        cancel = false;
    }

    /** One BeforeHurtEvent per outermost hurt; its amount is dealt; cancelling stops the hit. */
    @Test
    void beforeHurtIsPostedOnceAndDecides() {
        SummonedSentryEntiy entity = sentry();
        newAmount = 3.0F;
        // The hit asks for 8 but the listener sets 3, so health falls from 40 to 37. Only one
        // event is counted, even though the sentry's hurt runs its parents' hurt on the same
        // entity.
        assertTrue(entity.m_6469_(TestMod.source(), 8.0F));
        assertEquals(1, posted);
        assertEquals(37.0F, entity.m_21223_());

        // The plain second hit in hurtsThroughInvulnerability shows that one straight after
        // another is refused. Zeroing f_19802_ makes sure the false below comes from the cancel
        // alone.
        entity.f_19802_ = 0;
        cancel = true;
        // The cancelled hit still raises the count to 2, so the event is posted before the cancel
        // is read, and health stays at 37.
        assertFalse(entity.m_6469_(TestMod.source(), 5.0F));
        assertEquals(2, posted);
        assertEquals(37.0F, entity.m_21223_());
        entity.m_146870_();
    }

    /** The flags the mixins add, through the code that reads them; magic damage is not in the boss tag. */
    @Test
    void damageSourceFlags() {
        DamageSource source = TestMod.source();
        IDamageSource flags = (IDamageSource) source;
        assertFalse(source.m_269533_(DamageTypeTags.f_268490_));
        // After the bypass-spell flag is set, both tags checked next hold, while f_268731_ still
        // does not.
        flags.isscsw$setBypassSpell(true);
        assertTrue(source.m_269533_(DamageTypeTags.f_268437_) && source.m_269533_(DamageTypeTags.f_268630_));
        assertFalse(source.m_269533_(DamageTypeTags.f_268731_));
        DamageSource magic = TestMod.source("minecraft:indirect_magic");
        assertTrue(magic.m_269533_(ModTags.IS_MAGIC) && !magic.m_269533_(ModTags.IS_BOSS));

        TestMod.Dummy armored = TestMod.dummy();
        armored.m_21051_(Attributes.f_22284_).m_22100_(20.0);
        armored.m_6469_(TestMod.source(), 10.0F);
        // The dummy starts at 20 (see hurtsThroughInvulnerability). Staying above 15 means the 20
        // armour took more than half of the 10.
        assertTrue(armored.m_21223_() > 15.0F);
        armored.f_19802_ = 0;
        flags.isscsw$setBypassArmor(true);
        float before = armored.m_21223_();
        // This hit uses the same source object the flags were set through. The earlier hit used a
        // fresh TestMod.source(), which had no bypass flag.
        armored.m_6469_(source, 10.0F);
        assertEquals(before - 10.0F, armored.m_21223_(), 1e-4);
    }

    /** Uncancelable events, a minimum amount, the addition to a raise and no raise on the living damage events. */
    @Test
    void damageEventFlags() {
        TestMod.Dummy entity = TestMod.dummy();
        LivingHurtEvent hurt = new LivingHurtEvent(entity, TestMod.source(), 4.0F);
        ((IDamageEvent) hurt).isscsw$setUnCancelable(true);
        hurt.setCanceled(true);
        // With the uncancelable flag set, setCanceled(true) leaves the event uncancelled.
        assertFalse(hurt.isCanceled());
        ((IDamageEvent) hurt).isscsw$setMinAmount(3.0F);
        hurt.setAmount(1.0F);
        // A minimum of 3 lifts the requested 1 up to 3.
        assertEquals(3.0F, hurt.getAmount());
        LivingHurtEvent raised = new LivingHurtEvent(entity, TestMod.source(), 4.0F);
        ((IDamageEvent) raised).isscsw$setMoreAmountAddition(2.0F);
        raised.setAmount(6.0F);
        // The addition joins a raise: asking 6 on an event of 4 gives 6 + 2 = 8.
        assertEquals(8.0F, raised.getAmount());

        LivingDamageEvent damage = new LivingDamageEvent(entity, TestMod.source(), 4.0F);
        IDamageEvent flags = (IDamageEvent) damage;
        flags.isscsw$setMoreAmountAddition(2.0F);
        damage.setAmount(6.0F);
        assertEquals(8.0F, damage.getAmount());
        flags.isscsw$setMinAmount(1.0F);
        damage.setAmount(10.0F);
        // A minimum of 1 does not reduce a raise: 10 plus the addition of 2 gives 12.
        assertEquals(12.0F, damage.getAmount());
        // After two raises, each with the addition of 2, the count reads back 2.0.
        assertEquals(2.0F, flags.isscsw$getAddCount());
        flags.isscsw$setisNoImproveAble(true);
        damage.setAmount(20.0F);
        // With the no-improve flag set, the request for 20 is ignored and the amount stays 12.
        assertEquals(12.0F, damage.getAmount());
    }

    /** NoInvincibilityFramesHurt lands a hit inside the invulnerability time. */
    @Test
    void hurtsThroughInvulnerability() {
        TestMod.Dummy entity = TestMod.dummy();
        entity.m_6469_(TestMod.source(), 5.0F);
        assertFalse(entity.m_6469_(TestMod.source(), 5.0F));
        assertTrue(noInvincibilityFramesHurt.hurt(entity, TestMod.source(), 5.0F));
        // The first 5 takes the dummy from 20 to 15. The plain second hit is refused; the helper
        // lands it and leaves 10.
        assertEquals(10.0F, entity.m_21223_());
    }

    /**
     * POWER_IMPROVE adds to the hit; then on hurt the held weapon's hook (the Spellbane Greatblade's Power III) and
     * the attacker's own (the Spell Warder servant adds 10% of a summon's owner's max health) run.
     */
    @Test
    void eventHooksOfWeaponAndAttacker() {
        SpellWarderServent attacker = GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level());
        TestMod.level().m_7967_(attacker);
        attacker.m_21051_(RegistryAttribute.POWER_IMPROVE.get()).m_22100_(2.0);
        ItemStack blade = new ItemStack(RegistryItem.SPELL_BANE.get());
        blade.m_41663_(Enchantments.f_44988_, 3);
        attacker.m_8061_(EquipmentSlot.MAINHAND, blade);
        SummonedSentryEntiy target = sentry();
        // The owner is a fresh dummy with 20 max health, which gives the 2 in the 10% term.
        target.setOwner(TestMod.dummy());
        target.m_6469_(attacker.m_269291_().m_269333_(attacker), 4.0F);
        // 4 asked, plus 2 from POWER_IMPROVE, plus 3 from Power III, plus 2 from the owner bonus
        // makes 11, so the sentry falls from 40 to 29.
        assertEquals(40 - (4 + 2 + 3 + 20 * 0.1F), target.m_21223_(), 1e-4);
        attacker.m_146870_();
        target.m_146870_();
    }
}
