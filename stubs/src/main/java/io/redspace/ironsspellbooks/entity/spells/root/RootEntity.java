// Stand-in for Iron's RootEntity: holds its target as a passenger for its duration, then goes.
package io.redspace.ironsspellbooks.entity.spells.root;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * Extends plain Entity in this stub, while Iron's root is a living entity.
 */
public class RootEntity extends Entity {
    public static final EntityType<RootEntity> TYPE = EntityType.Builder.<RootEntity>m_20704_(RootEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("root");
    private LivingEntity owner;
    private LivingEntity target;
    private int duration;

    public RootEntity(EntityType<? extends RootEntity> type, Level level) {
        super(type, level);
    }

    public RootEntity(Level level, LivingEntity owner) {
        this(TYPE, level);
        this.owner = owner;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > duration) {
            discard();
        }
    }
}
