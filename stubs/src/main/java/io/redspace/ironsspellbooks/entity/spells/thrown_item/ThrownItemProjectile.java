// Stand-in for Iron's ThrownItemProjectile: a thrown item stack that flies as a magic projectile and deals its damage
// to the first entity it hits.
package io.redspace.ironsspellbooks.entity.spells.thrown_item;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import net.minecraft.world.phys.EntityHitResult;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownItemProjectile extends AbstractMagicProjectile {
    public static final EntityType<ThrownItemProjectile> TYPE = EntityType.Builder.<ThrownItemProjectile>m_20704_((type, level) -> new ThrownItemProjectile(level, ItemStack.f_41583_), MobCategory.MISC).m_20712_("thrown_item");
    private final ItemStack thrownItem;

    public ThrownItemProjectile(Level level, ItemStack thrownItem) {
        super(TYPE, level);
        this.thrownItem = thrownItem;
    }

    public ItemStack getThrownItem() {
        return thrownItem;
    }

    public boolean shouldPierceShields() {
        return false;
    }

    public void setScale(float scale) {
    }

    @Override
    public void trailParticles() {
    }

    @Override
    public void impactParticles(double x, double y, double z) {
    }

    @Override
    public float getSpeed() {
        return 1.0F;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }

    /** The item's damage under the Throw spell's source, then it goes. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        DamageSources.applyDamage(result.m_82443_(), damage, SpellRegistry.THROW_SPELL.get().getDamageSource(this, m_19749_()));
        m_146870_();
    }
}
