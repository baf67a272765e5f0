package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.dimension.WorldSavedData;
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.utils.ShakeGround;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** The Mithril Golem and its drop. */
class GolemTest {
    @BeforeAll
    static void attributes() {
        TestMod.server();
    }

    /** A golem added to the overworld at x, 0, 0, facing +z. */
    private static MithrilGolemEntity golem(double x) {
        MithrilGolemEntity golem = RegistryEntity.MITHRIL_GOLEM.get().m_20615_(TestMod.level());
        golem.m_6034_(x, 0, 0);
        TestMod.level().m_7967_(golem);
        return golem;
    }

    /** Worn on the head the Protection Stone adds 5 armor, 5 toughness and 10 extra protection; taken off, they go. */
    @Test
    void protectionStoneWorn() {
        ServerPlayer player = TestMod.player(0, 0, 0);
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElse(null);
        curios.setEquippedCurio("head", 0, new ItemStack(RegistryItem.PROTECTION_STONE.get()));
        assertEquals(5, player.m_21133_(Attributes.f_22284_));
        assertEquals(5, player.m_21133_(Attributes.f_22285_));
        assertEquals(10, player.m_21133_(RegistryAttribute.EX_PROTECT_LEVEL.get()));
        curios.setEquippedCurio("head", 0, ItemStack.f_41583_);
        assertEquals(0, player.m_21133_(Attributes.f_22284_) + player.m_21133_(Attributes.f_22285_)
                + player.m_21133_(RegistryAttribute.EX_PROTECT_LEVEL.get()));
    }

    /**
     * A golem joins with a sentry rider; it targets a player 3 blocks ahead and gives the target to its rider.
     * Off the ground only the push is open at that range: at its impact frame (tick 20) it hits for 16 x 0.8 + 5% of
     * the player's max health and throws the player up.
     */
    @Test
    void golemPushesItsTarget() {
        MithrilGolemEntity golem = golem(6000);
        SentryEntiyEnemy rider = (SentryEntiyEnemy) golem.m_20197_().get(0);
        assertTrue(TestMod.level().getAllEntities().contains(rider));
        ServerPlayer player = TestMod.player(6000, 0, 3);
        TestMod.tick(1);
        assertSame(player, golem.m_5448_());
        assertSame(player, ((Mob) rider).m_5448_());
        rider.m_146870_();
        TestMod.tick(24);
        assertEquals(20 - (16 * 0.8F + 1), player.m_21223_(), 1e-4);
        assertEquals(0.5, player.m_20184_().f_82480_, 1e-6);
    }

    /**
     * On the ground with its target behind it, only the all-round earthquake is open: at its impact frame (tick 29)
     * the blow lands 5% of the player's max health, and the next tick the ShakeGround wave hits for the golem's full
     * attack damage, of which the part above the blow lands.
     */
    @Test
    void golemQuakesBehind() {
        MithrilGolemEntity golem = golem(6050);
        golem.m_20197_().forEach(Entity::m_146870_);
        golem.m_6853_(true);
        ServerPlayer player = TestMod.player(6050, 0, -3);
        TestMod.tick(29);
        assertEquals(20 - 1, player.m_21223_(), 1e-4);
        assertTrue(TestMod.level().getAllEntities().stream().anyMatch(e -> e instanceof ShakeGround));
        TestMod.tick(1);
        assertEquals(20 - 16, player.m_21223_(), 1e-4);
    }

    /**
     * A vindicator's hit (5) on the golem's sentry rider is split: the golem takes 4 (its armor leaves a fifth, then
     * x 0.6), the rider 1 (its armor 4, toughness 4 leave 1 - (4 - 1/3) / 25 of it).
     */
    @Test
    void riderHitSplitsWithGolem() {
        MithrilGolemEntity golem = golem(6300);
        LivingEntity rider = (LivingEntity) golem.m_20197_().get(0);
        EntityType.f_20493_.m_20615_(TestMod.level()).m_7327_(rider);
        assertEquals(500 - 4 * 0.2F * 0.6F, golem.m_21223_(), 1e-4);
        assertEquals(40 - (1 - (4 - 1 / 3F) / 25), rider.m_21223_(), 1e-4);
    }

    /**
     * What the golem takes: armor (22, toughness 12) leaves a fifth of 10, then x 0.6; arrows x 0.8, other projectiles
     * x 0.1, and a firework's blast, an explosion, x 0.2 more; a fall nothing.
     */
    @Test
    void golemDamageIntake() {
        MithrilGolemEntity golem = golem(6100);
        TestMod.Dummy dummy = TestMod.dummy();
        DamageSources sources = TestMod.level().m_269111_();
        golem.m_6469_(sources.m_269333_(dummy), 10);
        assertEquals(500 - 1.2F, golem.m_21223_(), 1e-3);
        golem.f_19802_ = 0;
        golem.m_6469_(sources.m_269299_(new Arrow(TestMod.level(), dummy), dummy), 10);
        assertEquals(500 - 1.2F - 0.96F, golem.m_21223_(), 1e-3);
        golem.f_19802_ = 0;
        golem.m_6469_(sources.m_269418_(new FireworkRocketEntity(TestMod.level(), ItemStack.f_41583_, dummy, 0, 0, 0, false), dummy), 10);
        assertEquals(500 - 1.2F - 0.96F - 0.024F, golem.m_21223_(), 1e-3);
        golem.f_19802_ = 0;
        golem.m_6469_(sources.m_268989_(), 10);
        assertEquals(500 - 1.2F - 0.96F - 0.024F, golem.m_21223_(), 1e-3);
    }

    /** 70 ticks after it dies the golem drops the Protection Stone, turns on sentry patrols and is gone. */
    @Test
    void golemDeathDropsStoneAndSetsSentryFlag() {
        MithrilGolemEntity golem = golem(6200);
        WorldSavedData data = WorldSavedData.get(TestMod.level());
        data.setWillSpawnSentry(false);
        golem.m_6469_(TestMod.level().m_269111_().m_269264_(), 1.0E6F);
        TestMod.tick(69);
        assertFalse(golem.m_213877_());
        TestMod.tick(1);
        assertTrue(golem.m_213877_());
        assertTrue(TestMod.level().getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.m_32055_().m_41720_() == RegistryItem.PROTECTION_STONE.get() && item.m_20185_() == 6200));
        assertTrue(data.isWillSpawnSentry());
        data.setWillSpawnSentry(false);
    }
}
