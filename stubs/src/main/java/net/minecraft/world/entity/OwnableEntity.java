// Stand-in for Minecraft's OwnableEntity: a creature with an owner.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    /** getOwnerUUID */
    UUID m_21805_();

    /** getOwner */
    default Entity m_269323_() {
        return null;
    }
}
