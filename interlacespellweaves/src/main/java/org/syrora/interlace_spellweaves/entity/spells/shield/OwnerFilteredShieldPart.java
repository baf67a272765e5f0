/*
 * A ShieldPart whose m_7337_ returns false for any projectile whose m_19749_ result matches the
 * parent shield's, and defers to ShieldPart for every other entity; m_271807_ is fixed to false.
 */
package org.syrora.interlace_spellweaves.entity.spells.shield;

import io.redspace.ironsspellbooks.entity.spells.AbstractShieldEntity;
import io.redspace.ironsspellbooks.entity.spells.ShieldPart;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.projectile.Projectile;

public class OwnerFilteredShieldPart extends ShieldPart{

    public OwnerFilteredShieldPart(AbstractShieldEntity shieldEntity, String name, float scaleX, float scaleY, boolean hasCollision) {
        super(shieldEntity, name, scaleX, scaleY, hasCollision);
    }

    @Override
    public boolean m_7337_(Entity other) {
        // The owner check runs first, so ShieldPart's own rule only sees entities that are not
        // matching projectiles.
        if (isOwnerProjectile(other)) return false;
        return super.m_7337_(other);
    }

    public boolean m_271807_() {
        return false;
    }

    private boolean isOwnerProjectile(Entity other) {
        if(other instanceof Projectile projectile) {
            Entity projectileOwner = projectile.m_19749_();
            if(parentEntity instanceof TraceableEntity traceableEntity) {
                Entity shieldOwner = traceableEntity.m_19749_();
                // A null projectile owner never matches. A parent that is not a TraceableEntity
                // falls through to false.
                return projectileOwner!=null && projectileOwner.equals(shieldOwner);
            }
        }
        return false;
    }
}
