// Stand-in for Minecraft's Entity: position, synched data, tick count, removal. No physics.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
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
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime */
    public int f_19802_;
    private double x;
    private double y;
    private double z;
    private RemovalReason removalReason;
    /** levelCallback */
    public EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    /** setLevel */
    public void m_284535_(Level level) {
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

    /** getUUID */
    public UUID m_20148_() {
        return f_19820_;
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** tick */
    public void m_8119_() {
        f_19797_++;
        if (f_19802_ > 0) {
            f_19802_--;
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

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** getRemovalReason */
    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        f_146801_.m_142472_(reason);
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    /** setLevelCallback */
    public void m_141960_(EntityInLevelCallback callback) {
        f_146801_ = callback;
    }
}
