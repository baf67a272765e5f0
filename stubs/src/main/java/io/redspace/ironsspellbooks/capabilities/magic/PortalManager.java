// Stand-in for Iron's PortalManager: whether an entity may go through a portal.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.entity.spells.portal.PortalEntity;

import net.minecraft.world.entity.Entity;

public class PortalManager {
    /** A portal still in its level lets the entity through. */
    public boolean canUsePortal(PortalEntity portal, Entity entity) {
        return !portal.m_213877_();
    }
}
