// Stand-in for Minecraft's MinecraftServer: the overworld and the dimensions the data packs declare, tasks run on the
// next tick, players logging in and respawning.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean stopped;

    private final net.minecraft.world.item.crafting.RecipeManager recipes = new net.minecraft.world.item.crafting.RecipeManager();

    public MinecraftServer() {
        this.overworld = new ServerLevel(this, Level.f_46428_);
        ServerLifecycleHooks.setCurrentServer(this);
        reloadResources();
    }

    /** The server's recipes, read from data/ on start and on /reload. */
    public void reloadResources() {
        recipes.reload(new net.minecraft.server.packs.resources.ResourceManager("data"), net.minecraft.util.profiling.ProfilerFiller.EMPTY);
    }

    /** getRecipeManager */
    public net.minecraft.world.item.crafting.RecipeManager m_129894_() {
        return recipes;
    }


    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    private final java.util.Map<ResourceKey<Level>, ServerLevel> dimensions = new java.util.LinkedHashMap<>();

    /** getLevel: a dimension exists when a data pack ships data/<namespace>/dimension/<path>.json. */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        if (key == Level.f_46428_) {
            return overworld;
        }
        ResourceLocation id = key.m_135782_();
        if (getClass().getClassLoader().getResource("data/" + id.m_135827_() + "/dimension/" + id.m_135815_() + ".json") == null) {
            return null;
        }
        return dimensions.computeIfAbsent(key, k -> new ServerLevel(this, k));
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        List<ServerLevel> levels = new java.util.ArrayList<>(List.of(overworld));
        levels.addAll(dimensions.values());
        return levels;
    }

    /** isStopped */
    public boolean m_129918_() {
        return stopped;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** A player logs in: it joins the overworld, then Forge's PlayerLoggedInEvent is posted. */
    public void login(ServerPlayer player) {
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * A player respawns (after death, or back from the End with keepEverything): the old one leaves, a new one is made
     * from its profile, Forge's Clone is posted, the new one joins the overworld, then PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        if (!old.m_213877_()) {
            old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        }
        ServerPlayer player = new ServerPlayer(this, overworld, old.m_36316_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    /** tickServer: queued tasks, then each level. */
    public void m_5705_(java.util.function.BooleanSupplier hasTimeLeft) {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (ServerLevel level : m_129785_()) {
            level.m_8793_(hasTimeLeft);
        }
    }

    public void stop() {
        stopped = true;
        ServerLifecycleHooks.setCurrentServer(null);
    }

    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }
}
