// Stand-in for Iron's ShieldPart: a part of a magic shield.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;

public abstract class ShieldPart extends Entity {
    protected final AbstractShieldEntity parentEntity;

    /** A part is made of its shield's type, in its shield's level. */
    protected ShieldPart(AbstractShieldEntity shieldEntity, String name, float scaleX, float scaleY, boolean hasCollision) {
        super(shieldEntity.m_6095_(), shieldEntity.m_9236_());
        this.parentEntity = shieldEntity;
    }
}
