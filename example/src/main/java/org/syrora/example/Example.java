/*
 * Runs the iss_csw mod from a main method. The mod container comes first, then the server, then
 * one player named Dev with a random UUID, who logs in before twenty calls to m_5705_. The output
 * then gives, for each registry key in ForgeRegistry.keysInOrder, the sorted ids whose m_135827_
 * equals the mod id, then the config file names and the player's line. The server stops last.
 */
package org.syrora.example;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Does Forge's part and no more: loads the mod in the stand-in host, posts the loading events, starts a server
 * with a player and ticks it, then prints what the mod registered.
 */
public class Example {
    public static void main(String[] args) {
        ModContainer mod = ModLoader.load("iss_csw");
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(UUID.randomUUID(), "Dev"));
        server.login(player);
        for (int tick = 0; tick < 20; tick++) {
            server.m_5705_(() -> true);
        }
        System.out.println("Loaded " + mod.getModId() + " (" + mod.getMod().getClass().getName() + ")");
        for (ResourceKey<? extends Registry<?>> key : ForgeRegistry.keysInOrder()) {
            // The wildcard key can't go to ForgeRegistry.of as it is. The cast to Registry<Object>
            // makes getKeys streamable, and the suppression covers only that cast.
            @SuppressWarnings("unchecked")
            var entries = ForgeRegistry.of((ResourceKey<Registry<Object>>) key).getKeys().stream()
                    .filter(id -> id.m_135827_().equals(mod.getModId())).sorted().toList();
            System.out.println(key.m_135782_() + ": " + entries);
        }
        System.out.println("Configs: " + mod.getConfigs().stream().map(c -> c.getFileName()).toList());
        System.out.println(player.m_36316_().getName() + " ticked " + player.f_19797_ + " times at "
                + player.m_21223_() + "/" + player.m_21233_() + " health");
        server.stop();
    }
}
