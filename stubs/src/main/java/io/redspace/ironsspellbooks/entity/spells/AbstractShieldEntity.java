// Stand-in for Iron's AbstractShieldEntity: a magic shield.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractShieldEntity extends Entity {
    protected AbstractShieldEntity(EntityType<?> type, Level level) {
        super(type, level);
    }
}
