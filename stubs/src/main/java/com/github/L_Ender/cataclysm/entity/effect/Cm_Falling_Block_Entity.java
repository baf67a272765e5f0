// Stand-in for Cataclysm's Cm_Falling_Block_Entity: a block thrown up for show; it only stands where it is put.
package com.github.L_Ender.cataclysm.entity.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Cm_Falling_Block_Entity extends Entity {
    private static final EntityType<Cm_Falling_Block_Entity> TYPE = EntityType.Builder.<Cm_Falling_Block_Entity>m_20710_(MobCategory.MISC).m_20712_("cataclysm:cm_falling_block");

    public Cm_Falling_Block_Entity(Level level, double x, double y, double z, BlockState block, int duration) {
        super(TYPE, level);
        m_6034_(x, y, z);
    }
}
