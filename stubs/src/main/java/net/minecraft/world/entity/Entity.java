// Stand-in for Minecraft's Entity: position, motion, rotation, size, synched data, tick count, riding, NBT and
// removal. No physics: motion moves nothing unless a subclass moves itself. ManaProjectileEntity calls the readable
// names, so a member with two names has one body and the other name calling it.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.scores.Team;

public abstract class Entity implements EntityAccess, ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        /** shouldDestroy */
        public boolean m_146965_() {
            return destroy;
        }
    }

    private final EntityType<?> type;
    /** level */
    public Level f_19853_;
    protected Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final RandomSource random = f_19796_;
    /** tickCount */
    public int f_19797_;
    public int tickCount;
    /** invulnerableTime */
    public int f_19802_;

    private int ticksFrozen;

    /** getTicksFrozen */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** setTicksFrozen: what powder snow counts up. */
    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    /** isFullyFrozen: frozen for 140 ticks or more. */
    public boolean m_146890_() {
        return m_146888_() >= 140;
    }

    /** noPhysics */
    public boolean f_19794_;
    /** firstTick */
    protected boolean f_19803_ = true;
    /** hurtMarked */
    public boolean f_19864_;
    /** xOld, yOld, zOld */
    public double f_19790_, f_19791_, f_19792_;
    public double xOld, yOld, zOld;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private boolean noGravity;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    /** levelCallback */
    public EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        m_284535_(level);
        this.f_19804_ = new SynchedEntityData(this);
        this.entityData = f_19804_;
        m_8097_();
        this.dimensions = type.m_20680_();
        m_6210_();
        AttachCapabilitiesEvent<Entity> attach = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(attach);
        capabilityProviders.putAll(attach.getCapabilities());
    }

    /** The providers attached to this entity by name (Forge's AttachCapabilitiesEvent, posted as it is made). */
    protected final Map<ResourceLocation, ICapabilityProvider> capabilityProviders = new LinkedHashMap<>();
    private boolean capsValid = true;

    /** Removal makes the attached capabilities unreadable until reviveCaps. */
    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilityProviders.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** defineSynchedData */
    protected void m_8097_() {
        defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> accessor) {
        onSyncedDataUpdated(accessor);
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    /** level */
    public Level m_9236_() {
        return f_19853_;
    }

    public Level level() {
        return m_9236_();
    }

    /** setLevel */
    public void m_284535_(Level level) {
        this.f_19853_ = level;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    public int getId() {
        return m_19879_();
    }

    /** getUUID */
    public UUID m_20148_() {
        return f_19820_;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** tick */
    public void m_8119_() {
        tick();
    }

    public void tick() {
        m_6075_();
    }

    /** baseTick */
    public void m_6075_() {
        f_19790_ = xOld = x;
        f_19791_ = yOld = y;
        f_19792_ = zOld = z;
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19797_++;
        tickCount = f_19797_;
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (vehicle != null && vehicle.m_213877_()) {
            m_8127_();
        }
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean isAlive() {
        return m_6084_();
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 position() {
        return m_20182_();
    }

    /** setPos: the level hears that it moved. */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        f_146801_.m_142044_();
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** isAlwaysTicking: players always tick. */
    public boolean m_142389_() {
        return false;
    }

    /** setPos(Vec3) */
    public void m_20219_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo(Vec3) */
    public void m_146884_(Vec3 pos) {
        m_20219_(pos);
    }

    public void moveTo(Vec3 pos) {
        m_146884_(pos);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getLookAngle: the unit vector of the rotation; yaw 0 looks along +z. */
    public Vec3 m_20154_() {
        return Vec3.m_82498_(xRot, yRot);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** push: adds to the motion. */
    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return getDimensions(pose);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.m_20680_();
    }

    /** refreshDimensions */
    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
    }

    public void refreshDimensions() {
        m_6210_();
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float getBbWidth() {
        return m_20205_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public float getBbHeight() {
        return m_20206_();
    }

    /** getBoundingBox: the box of its size standing at its position. */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    /** getEyeHeight */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** damageSources */
    public net.minecraft.world.damagesource.DamageSources m_269291_() {
        return f_19853_.m_269111_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, y + m_20192_(), z);
    }

    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 pos) {
        return m_20182_().m_82557_(pos);
    }

    public double distanceToSqr(Vec3 pos) {
        return m_20238_(pos);
    }

    /** distanceTo(Entity) */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20238_(other.m_20182_()));
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    public boolean isNoGravity() {
        return m_20068_();
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        m_20242_(noGravity);
    }

    /** playSound: no sound here. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
    }

    /** getAddEntityPacket */
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }

    /** isPickable */
    public boolean m_6097_() {
        return false;
    }

    /** shouldRender: nothing is drawn here, but every entity would be. */
    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    /** getVehicle */
    public Entity m_20202_() {
        return vehicle;
    }

    /** getPassengers */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    /** startRiding */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || this.vehicle == vehicle) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** ejectPassengers */
    public void m_20153_() {
        for (Entity passenger : m_20197_()) {
            passenger.m_8127_();
        }
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean isRemoved() {
        return m_213877_();
    }

    /** unsetRemoved */
    public void m_146912_() {
        removalReason = null;
    }

    /** getRemovalReason */
    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        remove(reason);
    }

    public void remove(RemovalReason reason) {
        m_142467_(reason);
    }

    /** setRemoved */
    public final void m_142467_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        invalidateCaps();
        m_20153_();
        m_8127_();
        f_146801_.m_142472_(reason);
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    /** setLevelCallback */
    public void m_141960_(EntityInLevelCallback callback) {
        f_146801_ = callback;
    }

    /** lookAt: turns to face the point from the anchor. */
    public void m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }

    /** getUpVector: the unit vector above the look, at the same yaw. */
    public Vec3 m_20289_(float partialTick) {
        return Vec3.m_82498_(xRot - 90.0F, yRot);
    }

    /** xo, yo, zo: where it was before this tick */
    public double f_19854_, f_19855_, f_19856_;
    /** hasImpulse */
    public boolean f_19812_;
    private boolean onGround;

    /** onGround: nothing falls here, so it is on the ground only when set so. */
    public boolean m_20096_() {
        return onGround;
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** getStringUUID */
    public String m_20149_() {
        return f_19820_.toString();
    }

    /** getTeam: its team on the level's scoreboard, by its UUID string. */
    public net.minecraft.world.scores.Team m_5647_() {
        return f_19853_ == null ? null : f_19853_.m_6188_().m_83500_(m_20149_());
    }

    /** isAlliedTo: both on one team. */
    public boolean m_7307_(Entity other) {
        return m_5647_() != null && m_5647_().m_83536_(other.m_5647_());
    }

    /** getServer */
    public net.minecraft.server.MinecraftServer m_20194_() {
        return f_19853_ instanceof net.minecraft.server.level.ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    /** moveTo(x, y, z, yRot, xRot) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        return m_20238_(new Vec3(x, y, z));
    }

    /** startRiding(Entity) */
    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** getFirstPassenger */
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** interact: a player's use on this entity; nothing happens by default. */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** getPassengersRidingOffset */
    public double m_6048_() {
        return m_20206_() * 0.75;
    }

    /** positionRider: the passenger sits at the riding offset above it. */
    public void m_7332_(Entity passenger) {
        passenger.m_6034_(x, y + m_6048_(), z);
    }

    /** getControllingPassenger */
    public LivingEntity m_6688_() {
        return null;
    }

    private Component customName;

    /** getDisplayName: its custom name, else its type's name. */
    public Component m_5446_() {
        return customName != null ? customName : Component.m_237115_(type.m_20675_());
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        this.customName = name;
    }

    /** hasCustomName */
    public boolean m_8077_() {
        return customName != null;
    }

    /** isSilent */
    public boolean m_20067_() {
        return false;
    }

    /** canBeCollidedWith */
    public boolean m_5829_() {
        return false;
    }

    /** canCollideWith: whether the other can be collided with. */
    public boolean m_7337_(Entity other) {
        return other.m_5829_();
    }

    /** canChangeDimensions */
    public boolean m_6072_() {
        return true;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return false;
    }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        return m_213877_();
    }

    /** causeFallDamage: nothing falls here. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** setSecondsOnFire: nothing burns here. */
    public void m_20254_(int seconds) {
    }

    /** setMaxUpStep: nothing climbs here. */
    public void m_274367_(float maxUpStep) {
    }

    /** gameEvent: nothing listens for game events here. */
    public void m_146850_(GameEvent event) {
    }

    /** playStepSound: no sound here. */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** startSeenByPlayer */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    /** Forge's onAddedToWorld: its level starts tracking it. */
    public void onAddedToWorld() {
    }

    /** Forge's onRemovedFromWorld: its level stops tracking it. */
    public void onRemovedFromWorld() {
    }

    /** saveWithoutId: its own data, and its attached capabilities under ForgeCaps. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag m_20240_(CompoundTag tag) {
        m_7380_(tag);
        CompoundTag caps = new CompoundTag();
        capabilityProviders.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable serializable) caps.m_128365_(key.toString(), serializable.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    /** load: reads its own data, and its attached capabilities (compound ones) from ForgeCaps. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_20258_(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilityProviders.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable serializable && caps.m_128425_(key.toString(), 10)) serializable.deserializeNBT(caps.m_128469_(key.toString()));
        });
        m_7378_(tag);
    }

    /** spawnAtLocation: the stack as an item entity at its position. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(f_19853_, x, y, z, stack);
        f_19853_.m_7967_(item);
        return item;
    }

    private boolean invisible;

    /** getPosition, between the last tick's position and this one's */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19790_, m_20185_()), Mth.m_14139_(partialTick, f_19791_, m_20186_()), Mth.m_14139_(partialTick, f_19792_, m_20189_()));
    }

    /** getEyePosition, between ticks */
    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0.0, m_20188_() - m_20186_(), 0.0);
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** setInvisible */
    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    /** isInvisibleTo: a spectator sees everything, and a teammate too where the team sees friendly invisibles; otherwise whether it is invisible */
    public boolean m_20177_(net.minecraft.world.entity.player.Player player) {
        if (player.m_5833_()) {
            return false;
        }
        net.minecraft.world.scores.Team team = m_5647_();
        return (team == null || player.m_5647_() != team || !team.m_6259_()) && m_20145_();
    }

    /** moveDist */
    public float f_19788_;

    /** yRotO */
    public float f_19859_;

    /** getForward: the look vector. */
    public Vec3 m_20156_() {
        return m_20154_();
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    /** isOnFire */
    public boolean m_6060_() {
        return false;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** getRandomX */
    public double m_20208_(double scale) {
        return m_20185_() + (2.0 * f_19796_.m_188500_() - 1.0) * m_20205_() * scale;
    }

    /** getRandomY */
    public double m_20187_() {
        return m_20186_() + m_20206_() * f_19796_.m_188500_();
    }

    /** getRandomZ */
    public double m_20262_(double scale) {
        return m_20189_() + (2.0 * f_19796_.m_188500_() - 1.0) * m_20205_() * scale;
    }

    /** nextStep: no steps are taken here. */
    protected float m_6059_() {
        return 0.0F;
    }

    /** doEnchantDamageEffects: thorns and bane effects are not stood in. */
    public void m_19970_(net.minecraft.world.entity.LivingEntity attacker, Entity target) {
    }

    private boolean shiftKeyDown;

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** setRot */
    protected void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    /** getBlockJumpFactor: every block here jumps normally. */
    protected float m_20098_() {
        return 1.0F;
    }

    /** isControlledByLocalInstance: the server controls every entity here. */
    public boolean m_6109_() {
        return !m_9236_().f_46443_;
    }

    /** isSprinting */
    public boolean m_20142_() {
        return false;
    }

    /** markHurt */
    public void m_5834_() {
        f_19864_ = true;
    }

    /** move: no blocks, so nothing stops it; the level hears that it moved. */
    public void m_6478_(MoverType type, Vec3 delta) {
        m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
    }

    /** getSoundSource */
    public net.minecraft.sounds.SoundSource m_5720_() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }
}
