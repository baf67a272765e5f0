package org.syrora.interlace_spellweaves.entity.spells.rushvex;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;

/**
 * The vex registered as VEX, which the Nameless Wizards summon; it fights as a vex does.
 */
public class RushVexEntity extends Vex {
    public RushVexEntity(EntityType<? extends Vex> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Vex.m_34040_();
    }
}
