// Stand-in for Iron's ThrownItemProjectile: a thrown item that deals its damage, under the Throw spell's damage
// source, to the first entity it hits, then goes.
package io.redspace.ironsspellbooks.entity.spells.thrown_item;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownItemProjectile extends ThrowableItemProjectile {
    private float damage;

    public ThrownItemProjectile(EntityType<? extends ThrownItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrownItemProjectile(Level level, LivingEntity owner) {
        this(EntityRegistry.THROWN_ITEM.get(), level);
        m_5602_(owner);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public ItemStack getThrownItem() {
        return m_7846_();
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42688_;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        DamageSources.applyDamage(result.m_82443_(), damage, SpellRegistry.THROW_SPELL.get().getDamageSource(this, m_19749_()));
        m_146870_();
    }
}
