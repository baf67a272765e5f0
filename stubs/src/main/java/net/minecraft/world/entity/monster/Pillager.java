// Stand-in for Minecraft's Pillager: an illager with a crossbow; its goals and equipment come from subclasses here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager implements CrossbowAttackMob {
    private boolean chargingCrossbow;

    public Pillager(EntityType<? extends Pillager> type, Level level) {
        super(type, level);
    }

    /** isChargingCrossbow */
    public boolean m_33309_() {
        return chargingCrossbow;
    }

    @Override
    public void m_6136_(boolean charging) {
        this.chargingCrossbow = charging;
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        m_32336_(this, 1.6F);
    }

    @Override
    public void m_5847_() {
    }

    /** getProjectile: a monster has arrows for its crossbow. */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        return weapon.m_41720_() instanceof CrossbowItem ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }
}
