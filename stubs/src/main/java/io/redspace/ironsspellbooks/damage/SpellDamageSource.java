// Stand-in for Iron's SpellDamageSource: damage from a spell, typed by its school, with the invulnerability frames
// it leaves on the target.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class SpellDamageSource extends DamageSource {
    private final AbstractSpell spell;
    private int iFrames = -1;

    protected SpellDamageSource(Entity directEntity, Entity causingEntity, AbstractSpell spell) {
        super(typeOf(spell), directEntity, causingEntity);
        this.spell = spell;
    }

    private static Holder<DamageType> typeOf(AbstractSpell spell) {
        ResourceKey<DamageType> key = spell.getSchoolType().getDamageType();
        return new Holder.Reference<>(key, new DamageType(key.m_135782_().m_135815_(), 0.0F));
    }

    public static SpellDamageSource source(Entity directEntity, Entity causingEntity, AbstractSpell spell) {
        return new SpellDamageSource(directEntity, causingEntity, spell);
    }

    public AbstractSpell spell() {
        return spell;
    }

    public SpellDamageSource setIFrames(int iFrames) {
        this.iFrames = iFrames;
        return this;
    }

    public int getIFrames() {
        return iFrames;
    }

    /** Freezing is not modelled here: the ticks are not kept. */
    public SpellDamageSource setFreezeTicks(int freezeTicks) {
        return this;
    }
}
