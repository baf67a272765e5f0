// Stand-in for Minecraft's Level: its side, dimension, game time and the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld"));

    /** isClientSide */
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** addFreshEntity: Forge's EntityJoinLevelEvent can keep the entity out. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.containsKey(entity.m_20148_())) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.m_284535_(this);
        entities.put(entity.m_20148_(), entity);
        entity.m_141960_(new EntityInLevelCallback() {
            @Override
            public void m_142044_() {
            }

            @Override
            public void m_142472_(Entity.RemovalReason reason) {
                entities.remove(entity.m_20148_(), entity);
                entity.m_141960_(EntityInLevelCallback.f_156799_);
            }
        });
        return true;
    }

    /** getEntity(UUID), null when absent. */
    public Entity getEntityByUuid(UUID id) {
        return entities.get(id);
    }

    /** All entities now in the level. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /** players */
    public List<? extends Player> m_6907_() {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    /** Ticks every entity that is still in the level. */
    protected void tickEntities() {
        gameTime++;
        for (Entity entity : getAllEntities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }
}
