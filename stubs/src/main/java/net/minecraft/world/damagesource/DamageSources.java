// Stand-in for Minecraft's DamageSources: the damage sources this mod asks a level for.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Each call builds a new unregistered holder whose message id is the key's path and whose
 * exhaustion is always 0.1, unlike Minecraft, which gives holders from the level's damage type
 * registry.
 */
public class DamageSources {
    private static Holder<DamageType> type(String name) {
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name)), new DamageType(name, 0.1F));
    }

    /** generic */
    public DamageSource m_269264_() {
        return new DamageSource(type("generic"));
    }

    /** fall */
    public DamageSource m_268989_() {
        return new DamageSource(type("fall"));
    }

    /** inFire */
    public DamageSource m_269387_() {
        return new DamageSource(type("in_fire"));
    }

    /** explosion */
    public DamageSource m_269093_(net.minecraft.world.level.Explosion explosion, Entity source) {
        return new DamageSource(type("explosion"), source, source);
    }

    /** mobAttack */
    public DamageSource m_269333_(net.minecraft.world.entity.LivingEntity mob) {
        return new DamageSource(type("mob_attack"), mob, mob);
    }

    /** fireworks */
    public DamageSource m_269418_(Entity firework, Entity owner) {
        return new DamageSource(type("fireworks"), firework, owner);
    }

    /** arrow */
    public DamageSource m_269299_(net.minecraft.world.entity.projectile.AbstractArrow arrow, Entity owner) {
        return new DamageSource(type("arrow"), arrow, owner);
    }

    /** source(key, direct, causing) */
    public DamageSource m_268998_(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        return new DamageSource(new Holder.Reference<>(key, new DamageType(key.m_135782_().m_135815_(), 0.1F)), directEntity, causingEntity);
    }

    /** indirectMagic */
    public DamageSource m_269104_(Entity directEntity, Entity causingEntity) {
        return new DamageSource(type("indirect_magic"), directEntity, causingEntity);
    }
}
