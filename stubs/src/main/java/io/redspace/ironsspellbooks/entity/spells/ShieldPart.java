// Stand-in for Iron's ShieldPart: a part of a magic shield.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ShieldPart extends Entity {
    protected ShieldPart(EntityType<?> type, Level level) {
        super(type, level);
    }
}
