// Stand-in for Iron's PortalEntity: a portal a spell opens; nothing travels through it here.
package io.redspace.ironsspellbooks.entity.spells.portal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PortalEntity extends Entity {
    public PortalEntity(EntityType<?> type, Level level) {
        super(type, level);
    }
}
