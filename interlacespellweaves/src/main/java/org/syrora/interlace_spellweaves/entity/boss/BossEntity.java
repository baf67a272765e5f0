/*
 * Serves as the base for spell-casting boss mobs, tracking the damage and remaining time of the
 * last hit in synced entity data. The constructor builds a separate spell goal selector and, on
 * the server only, calls registerSpellGoals, which subclasses override to fill it. Each tick
 * counts the last-hit timer down, and the server AI step ticks the selector.
 */
package org.syrora.interlace_spellweaves.entity.boss;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.entity.goal.SpellGoalSelector;

public class BossEntity extends AbstractSpellCastingMob {
    public SpellGoalSelector spellGoalSelector;
    protected BossEntity(EntityType<? extends PathfinderMob> pEntityType,Level pLevel) {
        super((EntityType<? extends AbstractSpellCastingMob>) pEntityType, pLevel);
        // The selector must exist before registerSpellGoals runs, since overrides add goals to it;
        // those overrides run before subclass fields are initialized.
        spellGoalSelector = new SpellGoalSelector(pLevel.m_46658_());
        if (pLevel != null && !pLevel.f_46443_) this.registerSpellGoals();
    }


    /**
     * Both values are synced floats, and LAST_HIT_TIME holds the ticks left before the stored
     * damage is reset.
     */
    private static final EntityDataAccessor<Float> LAST_HIT = SynchedEntityData.m_135353_(BossEntity.class,
            EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> LAST_HIT_TIME = SynchedEntityData.m_135353_(BossEntity.class,
            EntityDataSerializers.f_135029_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(LAST_HIT,0F);
        this.f_19804_.m_135372_(LAST_HIT_TIME,0F);
    }

    public float getLastHitDamage(){
        return this.f_19804_.m_135370_(LAST_HIT);
    }

    public float getLastHitTime(){
        return this.f_19804_.m_135370_(LAST_HIT_TIME);
    }

    public void setLastHitDamage(float damage){
        this.f_19804_.m_135381_(LAST_HIT,damage);
    }

    public void setLastHitTime(float ticks){
        this.f_19804_.m_135381_(LAST_HIT_TIME,ticks);
    }

    public void resetLastHitDamage(){

    }

    protected void registerSpellGoals() {
    }

    // Counts the last-hit timer down each tick and resets the stored damage once it runs out
    @Override
    public void m_8119_() {
        super.m_8119_();
        // A time of 3 drops to 2, 1 and 0 over three ticks, and the reset runs on the tick it
        // reaches 0; a time of 0 is skipped, so the reset runs only once.
        if(this.getLastHitTime() > 0){
            this.setLastHitTime(this.getLastHitTime() - 1);
            if(this.getLastHitTime() <= 0) {
                this.resetLastHitDamage();
            }
        }
    }

    protected void m_8024_()
    {
        super.m_8024_();
        if (!this.m_9236_().f_46443_)
        {
            // The push and pop stay paired around the selector tick so its cost is profiled under
            // its own section.
            this.m_9236_().m_46473_().m_6180_("spellGoalSelector");
            spellGoalSelector.tick();
            this.m_9236_().m_46473_().m_7238_();
        }
    }


}
