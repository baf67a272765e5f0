package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.AbstractEliteSentryEntiy;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.SuccorFireworkWarnEntity;
import org.syrora.interlace_spellweaves.item.weapon.MithrilCrossbow;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

/** Mobs, sentries and the raid squad, each far from the others in the server's overworld. */
class RaidTest {
    @BeforeAll
    static void attributes() {
        TestMod.server();
        DefaultAttributes.put(RegistryEntity.SENTRY.get(), AbstractEliteSentryEntiy.prepareAttributes().m_22265_()); // until CommonSetup joins
        DefaultAttributes.put(RegistryEntity.SPELL_WARDER.get(), SpellWarderEntity.prepareAttributes().m_22265_()); // until CommonSetup joins
    }

    private static ServerLevel level() {
        return TestMod.server().m_129783_();
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            TestMod.server().m_5705_(() -> true);
        }
    }

    private static TestMod.Dummy dummy(double x, double z) {
        TestMod.Dummy dummy = TestMod.dummy();
        dummy.m_6034_(x, 0, z);
        return dummy;
    }

    private static <T extends Entity> List<T> near(Class<T> type, double x) {
        return level().getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> Math.abs(e.m_20185_() - x) < 30).toList();
    }

    /** R1: a sentry draws its Mithril Crossbow, loads and shoots a magic arrow at its target; the Spell Warder's succor firework, 40 ticks after it is marked, calls one sentry that takes the warder's target. */
    @Test
    void eliteSentryAndSuccor() {
        TestMod.Dummy target = dummy(3000, 10);
        SentryEntiyEnemy sentry = RegistryEntity.SENTRY.get().m_20615_(level());
        sentry.m_6034_(3000, 0, 0);
        sentry.m_6518_(level(), level().m_6436_(sentry.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        level().m_7967_(sentry);
        sentry.m_6710_(target);
        assertInstanceOf(MithrilCrossbow.class, sentry.m_21205_().m_41720_());
        tick(80);
        assertEquals(20.0F - SpellRegistry.MAGIC_ARROW_SPELL.get().getSpellPower(1, sentry), target.m_21223_(), 1e-4);

        TestMod.Dummy foe = dummy(3200, 8);
        SpellWarderEntity warder = RegistryEntity.SPELL_WARDER.get().m_20615_(level());
        warder.m_6034_(3200, 0, 0);
        level().m_7967_(warder);
        warder.m_6710_(foe);
        tick(100);
        assertEquals(1, near(SuccorFireworkWarnEntity.class, 3200).size());
        tick(40);
        List<SummonedSentryEntiy> called = near(SummonedSentryEntiy.class, 3200);
        assertEquals(1, called.size());
        assertSame(foe, called.get(0).m_5448_());
        assertEquals(20.0F - (1.0F + 20.0F * 0.05F), foe.m_21223_(), 1e-4);
    }
}
