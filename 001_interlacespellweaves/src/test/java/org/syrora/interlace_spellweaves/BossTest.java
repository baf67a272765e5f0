package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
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
    @BeforeAll
    static void attributes() {
        TestMod.server();
        DefaultAttributes.put(RegistryEntity.NAMELESS.get(), NamelessWizardsEntity.prepareAttributes().m_22265_()); // until CommonSetup joins
    }

    private static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(TestMod.server(), level, new GameProfile(UUID.randomUUID(), "P"));
        player.m_6034_(x, 65, z);
        level.m_7967_(player);
        return player;
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            TestMod.server().m_5705_(() -> true);
        }
    }

    private static <T extends Entity> List<T> near(ServerLevel level, Class<T> type, double x) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> Math.abs(e.m_20185_() - x) < 30).toList();
    }

    private static NamelessWizardsEntity boss(double x) {
        ServerLevel level = TestMod.server().m_129783_();
        NamelessWizardsEntity boss = RegistryEntity.NAMELESS.get().m_20615_(level);
        boss.m_6034_(x, 65, 0);
        level.m_7967_(boss);
        return boss;
    }

    /** B1: the altar's ritual brings the boss; the altar refuses while it cools or the boss is near, then lights again. */
    @Test
    void altarSummonsTheBoss() {
        ServerLevel level = TestMod.server().m_129783_();
        BlockPos pos = new BlockPos(2000, 64, 0);
        level.m_7731_(pos, RegistryBlock.ALTAR_OF_NAMELESS.get().m_49966_(), 3);
        ServerPlayer player = player(level, 2000, 3);
        assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
        assertEquals(1, near(level, SummonNamelessWizards.class, 2000).size());
        assertEquals(InteractionResult.FAIL, use(level, pos, player));
        assertEquals("ui.iss_csw.altar_cooling", ((MutableComponent) player.getShownMessages().get(0)).getKey());

        player.m_6034_(2300, 65, 0);
        tick(102);
        assertTrue(near(level, SummonNamelessWizards.class, 2000).isEmpty());
        NamelessWizardsEntity boss = near(level, NamelessWizardsEntity.class, 2000).get(0);
        tick(AltarOfNamelessEntity.COOLDOWN_TICKS - 102);
        assertTrue(level.m_8055_(pos).m_61143_(AltarOfNamelessBlock.POWERED));
        player.m_6034_(2000, 65, 3);
        assertEquals(InteractionResult.FAIL, use(level, pos, player));

        ItemStack guDingDao = new ItemStack(RegistryItem.GU_DING_DAO.get());
        guDingDao.m_41720_().m_7579_(guDingDao, boss, player);
        assertTrue(boss.m_213877_());
        assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
    }

    private static InteractionResult use(ServerLevel level, BlockPos pos, ServerPlayer player) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    /** B3: discarding or killing the boss leaves it in the level and its table; Gu Ding Dao's hit removes it. */
    @Test
    void bossCannotBeRemoved() {
        NamelessWizardsEntity boss = boss(2500);
        boss.m_146870_();
        boss.m_6074_();
        assertFalse(boss.m_213877_());
        assertTrue(UnRemoveBossEntityTable.contains(boss.m_20148_()));

        ItemStack guDingDao = new ItemStack(RegistryItem.GU_DING_DAO.get());
        guDingDao.m_41720_().m_7579_(guDingDao, boss, boss);
        assertTrue(boss.m_213877_());
        assertFalse(UnRemoveBossEntityTable.contains(boss.m_20148_()));
        assertTrue(near(TestMod.server().m_129783_(), NamelessWizardsEntity.class, 2500).isEmpty());
    }

    /** B4: a player near the boss gets its bar; the client keeps the max health and the last hurt number. */
    @Test
    void bossBarReachesTheClient() {
        Dist dist = FMLEnvironment.dist;
        FMLEnvironment.dist = Dist.CLIENT;
        try {
            NamelessWizardsEntity boss = boss(2700);
            player(TestMod.server().m_129783_(), 2700, 5);
            tick(2);
            assertEquals(500.0F, BossbarManager.clientMaxHPs.get(boss.m_20148_()));
            boss.m_6469_(TestMod.source(), 10.0F);
            assertNotNull(BossbarManager.clientHurtNums.get(boss.m_20148_()));
        } finally {
            FMLEnvironment.dist = dist;
        }
    }

    /** B5: in the pocket dimension a player breaks nothing and an explosion leaves the blocks; in the overworld both work. */
    @Test
    void pocketDimensionKeepsItsBlocks() {
        ServerLevel pocket = TestMod.server().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("iss_csw", "pocket_dim")));
        for (ServerLevel level : List.of(pocket, TestMod.server().m_129783_())) {
            boolean arena = level == pocket;
            BlockPos pos = new BlockPos(2900, 64, 0);
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            ServerPlayer player = player(level, 2900, 2);
            assertEquals(!arena, player.f_8941_.destroyBlock(pos));
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            level.m_255391_(null, 2900, 64, 0, 3.0F, false, Level.ExplosionInteraction.TNT);
            assertEquals(arena, level.m_8055_(pos).m_60713_(Blocks.f_50069_));
        }
    }

    /** P7: Blizzard's hail falls on what the caster looks at; Creeper Chain's head and rocket both burst on it. */
    @Test
    void blizzardAndCreeperChainHit() {
        ServerLevel level = TestMod.server().m_129783_();
        ServerPlayer player = player(level, 3100, 0);
        player.m_6034_(3100, 0, 0);
        TestMod.Dummy mob = TestMod.dummy();
        mob.m_6034_(3100, 0, 6);
        assertTrue(RegistrySpell.BLIZZARD.get().attemptInitiateCast(ItemStack.f_41583_, 1, level, player, CastSource.SCROLL, true, "mainhand"));
        tick(10);
        assertTrue(mob.m_21223_() < 20.0F);

        mob.m_21153_(20.0F);
        mob.f_19802_ = 0;
        assertTrue(RegistrySpell.CREPER_CHAIN.get().attemptInitiateCast(ItemStack.f_41583_, 1, level, player, CastSource.SCROLL, true, "mainhand"));
        tick(20);
        float afterHead = mob.m_21223_();
        assertTrue(afterHead < 20.0F);
        tick(150);
        assertTrue(mob.m_21223_() < afterHead);
    }
}
