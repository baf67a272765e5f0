/*
 * Checks the mod's Goety servants on the shared test server. It covers creative-tab and event
 * registration, and the Spell Warder's targeting, fire intake, rush cooldown and ritual training.
 * It also covers how the Mithril Golem servant and the Super Vindicator answer their owner. Most
 * tests create entities from GoetyReg types, place them at far-apart coordinates in TestMod's
 * level, advance time with TestMod.tick, and then read health or fields. The class is skipped
 * whenever the named system property's value contains goety.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.Polarice3.Goety.api.entities.ally.illager.ITrainIllager;
import com.Polarice3.Goety.api.entities.ally.illager.IllagerType;
import com.Polarice3.Goety.common.blocks.ModBlocks;
import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledIfSystemProperty;
import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServant;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.MithrilGolemServantEntity;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

/** With Goety loaded, its servants. */
@DisabledIfSystemProperty(named = "standin.absentMods", matches = ".*goety.*")
class GoetyTest {
    /** The servants' eggs go into no other tab; the warder's effect hook is registered. */
    @Test
    void servantsAndEggsRegistered() {
        TestMod.load();
        // The contents are built afresh with buildContents right after TestMod.load and must come
        // out empty.
        assertTrue(CreativeModeTab.m_257815_().m_257652_().buildContents().isEmpty());

        SpellWarderServent warder = GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level());
        // Forge's post returns true when the event ends cancelled. The true here means a listener
        // cancelled this effect's removal from the warder.
        assertTrue(MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(warder, new MobEffectInstance(MobEffects.f_19596_, 100))));
    }

    /** A spawned Spell Warder takes the target that hurt its owner and strikes it. */
    @Test
    void spellWarderAttacksOwnersTarget() {
        ServerPlayer owner = TestMod.player(50, 0, -3);
        SpellWarderServent warder = GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level());
        warder.m_6034_(50, 0, 0);
        // Spawn setup runs with difficulty 1.0 and SPAWN_EGG before the owner is set. The test
        // never hands the warder a weapon, so the Spellbane checked at the end comes from setup or
        // from the ticks.
        warder.m_6518_(TestMod.level(), new DifficultyInstance(1.0F), MobSpawnType.SPAWN_EGG, null, null);
        warder.setTrueOwner(owner);
        TestMod.level().m_7967_(warder);
        TestMod.Dummy enemy = TestMod.dummy(50, 0, 1.5);
        // The owner stands at z -3, the warder at z 0 and the enemy at z 1.5. The owner takes a
        // 1-point hit from a source built from the enemy, and that enemy is what the warder must
        // pick as its target.
        owner.m_6469_(TestMod.level().m_269111_().m_269333_(enemy), 1.0F);

        // The loop ticks one at a time until the enemy drops below 20 or 40 ticks pass, so the
        // checks see the state right after the first strike.
        for (int i = 0; i < 40 && enemy.m_21223_() == 20.0F; i++) {
            TestMod.tick(1);
        }
        assertSame(enemy, warder.m_5448_());
        assertSame(RegistryItem.SPELL_BANE.get(), warder.m_21205_().m_41720_());
        // (1 attack + 5% of 20) times the swing's multiplier: 1.0, or 0.6 for the right slash.
        assertTrue(List.of(18.0F, 18.8F).contains(enemy.m_21223_()), "health " + enemy.m_21223_());
    }

    /**
     * A fire hit of 10 with no attacker on the Spell Warder: its armor (14, toughness 10) leaves 10 x (1 - (14 - 10 /
     * 4.5) / 25), fire adds 2 and the missing attacker 1, and the drop is 2 shorter.
     */
    @Test
    void spellWarderTakesFire() {
        SpellWarderServent warder = GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level());
        warder.m_6469_(TestMod.level().m_269111_().m_269387_(), 10);
        // Worked through: 10 / 4.5 ≈ 2.222, so (14 - 2.222) / 25 ≈ 0.471. That leaves 10 x 0.529 ≈
        // 5.29; plus 2 and 1 and less 2 gives about 6.29, so about 313.71 of 320 is left, within
        // 1e-3.
        assertEquals(320 - (10 * (1 - (14 - 10 / 4.5F) / 25) + 2 + 1 - 2), warder.m_21223_(), 1e-3);
    }

    /** The cooldown a rush upward leaves (60) runs down with the Spell Warder's ticks, so the rush can be picked again. */
    @Test
    void spellWarderRushCoolsDown() {
        SpellWarderServent warder = GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level());
        // Placed at x 8000, away from the other tests' entities.
        warder.m_6034_(8000, 0, 0);
        TestMod.level().m_7967_(warder);
        warder.rushUpwardCooldown = 60;
        TestMod.tick(60);
        // Set straight to 60, the field reads 0 after 60 server ticks, which is one step down per
        // tick.
        assertEquals(0, warder.rushUpwardCooldown);
    }

    /** The Spell Warder training answers from the ritual blocks around it. */
    @Test
    void trainingTypeReadsRitualBlocks() {
        TestMod.load();
        ITrainIllager train = IllagerType.valueOf("spell_warder").getTrain();
        BlockPos centre = new BlockPos(200, 64, 200);
        List<Block> ritual = List.of(Blocks.f_50322_, Blocks.f_50322_, Blocks.f_50620_, Blocks.f_50620_, Blocks.f_50623_,
                Blocks.f_50075_, Blocks.f_50075_, Blocks.f_50075_, Blocks.f_50075_, ModBlocks.CURSED_METAL_BLOCK.get(),
                ModBlocks.CURSED_METAL_BLOCK.get(), ModBlocks.CURSED_METAL_BLOCK.get());
        for (int i = 0; i < ritual.size(); i++) {
            // This fills a 5-wide grid at y 64 around the centre. i % 5 - 2 gives x offsets -2 to
            // 2, and i / 5 - 2 gives rows at z -2, -1 and 0. For example, i = 11 lands at (-1, 0,
            // 0).
            TestMod.level().m_46597_(centre.m_7918_(i % 5 - 2, 0, i / 5 - 2), ritual.get(i).m_49966_());
        }
        // With these twelve blocks and 2 as the last argument, training cannot start.
        assertFalse(train.canSpawn(TestMod.level(), centre, 2));
        TestMod.level().m_46597_(centre.m_7918_(3, 0, 0), ModBlocks.CURSED_METAL_BLOCK.get().m_49966_());
        // A fourth cursed metal block at x +3, outside the grid, still gives null with 2. With 3
        // the check passes and the Spell Warder type is returned.
        assertNull(train.getIllager(TestMod.level(), centre, 2));
        assertTrue(train.canSpawn(TestMod.level(), centre, 3));
        assertSame(GoetyReg.SPELL_WARDER.get(), train.getIllager(TestMod.level(), centre, 3));
        assertTrue(train.mobCanTrainTo(GoetyReg.SUPER_VINDICATOR.get().m_20615_(TestMod.level()), TestMod.level(), centre, 3));
        // A Super Vindicator can be trained into this type, but a Spell Warder cannot.
        assertFalse(train.mobCanTrainTo(GoetyReg.SPELL_WARDER.get().m_20615_(TestMod.level()), TestMod.level(), centre, 3));
    }

    /** The owner heals the Mithril Golem servant with an ingot, the last one too, and with an empty hand rides it; the Super Vindicator takes the Spellbane. */
    @Test
    void servantsAnswerTheirOwner() {
        ServerPlayer owner = new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "P"));
        // Both players are built directly with random UUIDs. Only the first is made the golem's
        // true owner, so the second one's interaction passes.
        ServerPlayer stranger = new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "Q"));
        MithrilGolemServantEntity golem = GoetyReg.MITHRIL_GOLEM_SERVANT.get().m_20615_(TestMod.level());
        golem.setTrueOwner(owner);
        TestMod.level().m_7967_(golem);
        golem.m_21153_(100.0F);
        owner.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.MITHRIL_INGOT.get(), 2));
        assertSame(InteractionResult.PASS, stranger.m_36157_(golem, InteractionHand.MAIN_HAND));
        assertSame(InteractionResult.SUCCESS, owner.m_36157_(golem, InteractionHand.MAIN_HAND));
        assertEquals(500.0F, golem.m_21223_());
        // From 100, an owner holding 2 ingots succeeds; health reads 500 and one ingot is used.
        assertEquals(1, owner.m_21205_().m_41613_());
        golem.m_21153_(100.0F);
        owner.m_36157_(golem, InteractionHand.MAIN_HAND);
        assertEquals(500.0F, golem.m_21223_());
        // A second heal from 100 uses the single remaining ingot, and health again reads 500.
        assertTrue(owner.m_21205_().m_41619_());
        golem.m_21153_(100.0F);
        owner.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        owner.m_36157_(golem, InteractionHand.MAIN_HAND);
        // With an empty hand health stays at 100, so the heal needs an ingot. The owner is then
        // what m_6688_ returns on the golem.
        assertEquals(100.0F, golem.m_21223_());
        assertSame(owner, golem.m_6688_());

        SuperVindicatorServant vindicator = GoetyReg.SUPER_VINDICATOR.get().m_20615_(TestMod.level());
        vindicator.setTrueOwner(owner);
        owner.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new AxeItem(new Item.Properties())));
        // The vindicator is never added to the level. An owner holding a plain axe gets FAIL.
        assertSame(InteractionResult.FAIL, owner.m_36157_(vindicator, InteractionHand.MAIN_HAND));
        owner.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.SPELL_BANE.get()));
        assertSame(InteractionResult.SUCCESS, owner.m_36157_(vindicator, InteractionHand.MAIN_HAND));
        assertSame(RegistryItem.SPELL_BANE.get(), vindicator.m_21205_().m_41720_());
        // With the Spellbane the owner gets SUCCESS: the item moves to the vindicator's main hand
        // and the owner's hand is left empty.
        assertTrue(owner.m_21205_().m_41619_());
    }
}
