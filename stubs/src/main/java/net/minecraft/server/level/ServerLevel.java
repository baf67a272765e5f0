// Stand-in for Minecraft's ServerLevel: a server-side level that its server ticks.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    /** entityManager */
    public final PersistentEntitySectionManager<Entity> f_143244_ = new PersistentEntitySectionManager<>(entityCallbacks);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    private final ServerChunkCache chunkSource = new ServerChunkCache();

    /** getRecipeManager: the server's. */
    @Override
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() {
        return server.m_129894_();
    }

    /** getChunkSource */
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    /** Clients track what the level tracks. */
    @Override
    protected void trackingChanged(Entity entity, boolean tracked) {
        if (tracked) chunkSource.chunkMap().addEntity(entity);
        else chunkSource.chunkMap().removeEntity(entity);
    }

    @Override
    protected boolean addToStorage(Entity entity) {
        return f_143244_.m_157533_(entity);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntity(UUID) */
    public Entity m_8791_(UUID id) {
        return getEntityByUuid(id);
    }

    public Entity getEntity(UUID id) {
        return m_8791_(id);
    }

    /** sendParticles: nothing is drawn here; answers how many it would send. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // The requested count comes back no matter how many players there are, where Minecraft's
        // gives how many players the packet went to.
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) super.m_6907_();
    }

    /** tick: Forge's LevelTickEvent before and after the entities tick. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        // Only entities tick here, with no time, weather, block or chunk ticks as in Minecraft's
        // level tick.
        tickEntities();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
    }

    /** addFreshEntityWithPassengers: the entity, then each of its passengers. */
    public void m_47205_(Entity entity) {
        m_7967_(entity);
        for (Entity passenger : entity.m_20197_()) {
            m_47205_(passenger);
        }
    }

    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
