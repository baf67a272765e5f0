// Stand-in for Minecraft's MinecraftServer: the overworld and the dimensions the data packs declare, tasks run on the
// next tick, players logging in.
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
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() {
        this.overworld = new ServerLevel(this, Level.f_46428_);
        ServerLifecycleHooks.setCurrentServer(this);
        reloadResources();
    }

    /** The server's own data: recipes and advancements, read from data/ on start and on /reload. */
    public void reloadResources() {
        net.minecraft.server.packs.resources.ResourceManager data = new net.minecraft.server.packs.resources.ResourceManager("data");
        recipes.reload(data, net.minecraft.util.profiling.ProfilerFiller.EMPTY);
        advancements.reload(data, net.minecraft.util.profiling.ProfilerFiller.EMPTY);
    }

    /** getRecipeManager */
    public net.minecraft.world.item.crafting.RecipeManager m_129894_() {
        return recipes;
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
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
}
