// Stand-in for Minecraft's Level: its side, dimension, game time, random, the entities in it and the block states
// set in it (every other space is air). Nothing collides.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld"));

    /** isClientSide */
    public final boolean f_46443_;
    public final boolean isClientSide;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final RandomSource random = f_46441_;
    private final ResourceKey<Level> dimension;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = this.isClientSide = isClientSide;
    }

    /** isClientSide() */
    public boolean m_5776_() {
        return f_46443_;
    }

    private final DamageSources damageSources = new DamageSources();

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** What an explosion does to blocks. */
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /** explode: blows up at the point, breaking blocks unless the interaction is NONE. */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire,
                interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
        explosion.explode();
        explosion.m_46075_(true);
        return explosion;
    }

    /** getProfiler */
    public ProfilerFiller m_46473_() {
        return ProfilerFiller.EMPTY;
    }

    /** getProfilerSupplier */
    public java.util.function.Supplier<ProfilerFiller> m_46658_() {
        return this::m_46473_;
    }

    /** getBlockState: air where nothing was set. */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** setBlock: a block with a block entity gets one where it has none of that block. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && !old.m_60734_().equals(state.m_60734_())) {
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            if (blockEntity == null) {
                blockEntity = entityBlock.m_142194_(pos, state);
                blockEntity.m_142339_(this);
                blockEntities.put(pos, blockEntity);
            }
            blockEntity.m_155250_(state);
        }
        return true;
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** removeBlock */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** destroyBlock: the block breaks (no drops here); false where there was air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        if (m_8055_(pos).m_60713_(Blocks.f_50016_)) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** The level's side of its entity storage: tracked entities are the ones it finds and ticks. */
    protected final LevelCallback<Entity> entityCallbacks = new LevelCallback<>() {
        @Override
        public void m_141989_(Entity entity) {
        }

        @Override
        public void m_141986_(Entity entity) {
        }

        @Override
        public void m_141987_(Entity entity) {
        }

        @Override
        public void m_141983_(Entity entity) {
        }

        @Override
        public void m_141985_(Entity entity) {
            entities.put(entity.m_20148_(), entity);
            trackingChanged(entity, true);
            entity.onAddedToWorld();
        }

        @Override
        public void m_141981_(Entity entity) {
            entities.remove(entity.m_20148_(), entity);
            trackingChanged(entity, false);
            entity.onRemovedFromWorld();
        }

        @Override
        public void m_214006_(Entity entity) {
        }
    };

    /** addFreshEntity: Forge's EntityJoinLevelEvent or a cancelled mob spawn can keep the entity out; a known UUID cannot join twice. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.containsKey(entity.m_20148_()) || entity instanceof net.minecraft.world.entity.Mob mob && mob.isSpawnCancelled()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.m_284535_(this);
        return addToStorage(entity);
    }

    /** An entity started or stopped being tracked. */
    protected void trackingChanged(Entity entity, boolean tracked) {
    }

    /** Puts the entity in this level's entity storage. */
    protected abstract boolean addToStorage(Entity entity);

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** getEntity(int id), null when absent. */
    public Entity m_6815_(int id) {
        return entities.values().stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    /** getEntities(except, box): the entities whose box meets the given one. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return getAllEntities().stream().filter(e -> e != except && e.m_20191_().m_82381_(box)).toList();
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return m_45933_(except, box);
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** getEntitiesOfClass(type, box, filter) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList();
    }

    /** noCollision: there are no blocks here. */
    public boolean noCollision(Entity entity, AABB box) {
        return true;
    }

    /** addParticle: nothing is drawn here. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** getEntity(UUID), null when absent. */
    public Entity getEntityByUuid(UUID id) {
        return entities.get(id);
    }

    /** All entities now in the level. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /** getPlayerByUUID */
    public Player m_46003_(java.util.UUID uuid) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** players */
    public List<? extends Player> m_6907_() {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    /** Ticks every block entity that has a ticker, then every entity that is still in the level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickEntities() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
        for (Entity entity : getAllEntities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }

    private final net.minecraft.world.scores.Scoreboard scoreboard = new net.minecraft.world.scores.Scoreboard();
    private final net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;

    /** getScoreboard */
    public net.minecraft.world.scores.Scoreboard m_6188_() {
        return scoreboard;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getDifficulty */
    public net.minecraft.world.Difficulty m_46791_() {
        return difficulty;
    }

    /** getCurrentDifficultyAt: the level's difficulty; no local (moon, time) part here. */
    public net.minecraft.world.DifficultyInstance m_6436_(net.minecraft.core.BlockPos pos) {
        return new net.minecraft.world.DifficultyInstance(difficulty.m_19028_());
    }

    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();

    /** getRecipeManager: a level off the server knows no recipes here. */
    public net.minecraft.world.item.crafting.RecipeManager m_7465_() {
        return recipeManager;
    }

    /** registryAccess */
    public net.minecraft.core.RegistryAccess m_9598_() {
        return net.minecraft.core.RegistryAccess.EMPTY;
    }

    /** playSound: no sound here. */
    public void m_6263_(Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** playSound at a block: no sound here. */
    public void m_5594_(Player player, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** getHeightmapPos: just above the highest block set in the column; an empty column gives the lowest build height, -64. */
    public BlockPos m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types type, BlockPos pos) {
        int top = blocks.entrySet().stream().filter(e -> e.getKey().m_123341_() == pos.m_123341_() && e.getKey().m_123343_() == pos.m_123343_()
                && !e.getValue().m_60713_(Blocks.f_50016_)).mapToInt(e -> e.getKey().m_123342_() + 1).max().orElse(-64);
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    /** clip: there are no blocks here, so every trace misses at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 end = context.to();
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274446_(end));
    }

    /** noCollision */
    public boolean m_45756_(Entity entity, AABB box) {
        return noCollision(entity, box);
    }

    /** getMaxBuildHeight */
    public int m_151558_() {
        return 320;
    }

    /** broadcastEntityEvent: there are no clients here to tell. */
    public void m_7605_(Entity entity, byte event) {
    }

    /** playSound: no sound here. */
    public void m_245803_(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** getServer: a client level has none. */
    public net.minecraft.server.MinecraftServer m_7654_() {
        return null;
    }

    /** levelEvent: sounds and particles, none here. */
    public void m_46796_(int type, net.minecraft.core.BlockPos pos, int data) {
    }

    /** getEntities(except, box, filter) */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_45933_(except, box).stream().filter(filter).toList();
    }

    /** isEmptyBlock */
    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60713_(Blocks.f_50016_);
    }
}
