// Stand-in for Cataclysm's Flame_Strike_Entity: a flame strike placed where it burns; its burning is Cataclysm's
// and is not played here.
package com.github.L_Ender.cataclysm.entity.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Flame_Strike_Entity extends Entity {
    private static final EntityType<Flame_Strike_Entity> TYPE = EntityType.Builder.<Flame_Strike_Entity>m_20710_(MobCategory.MISC).m_20712_("cataclysm:flame_strike");

    public Flame_Strike_Entity(Level level, double x, double y, double z, float rotation, int duration, int wait, int delay, float radius, float damage, float hpDamage, boolean soul, LivingEntity caster) {
        super(TYPE, level);
        m_6034_(x, y, z);
    }
}
