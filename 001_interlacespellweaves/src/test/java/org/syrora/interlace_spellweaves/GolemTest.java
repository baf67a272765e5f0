package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** The Mithril Golem and its drop. */
class GolemTest {
    private static ServerLevel level() {
        return TestMod.server().m_129783_();
    }

    private static ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(TestMod.server(), level(), new GameProfile(UUID.randomUUID(), "P"));
        player.m_6034_(x, 0, z);
        TestMod.server().login(player);
        return player;
    }

    /** I11: worn on the head the Protection Stone adds 5 armor, 5 toughness and 10 extra protection; taken off, they go. */
    @Test
    void protectionStoneWorn() {
        ServerPlayer player = player(0, 0);
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElse(null);
        curios.setEquippedCurio("head", 0, new ItemStack(RegistryItem.PROTECTION_STONE.get()));
        assertEquals(5, player.m_21133_(Attributes.f_22284_));
        assertEquals(5, player.m_21133_(Attributes.f_22285_));
        assertEquals(10, player.m_21133_(RegistryAttribute.EX_PROTECT_LEVEL.get()));
        curios.setEquippedCurio("head", 0, ItemStack.f_41583_);
        assertEquals(0, player.m_21133_(Attributes.f_22284_) + player.m_21133_(Attributes.f_22285_)
                + player.m_21133_(RegistryAttribute.EX_PROTECT_LEVEL.get()));
    }
}
