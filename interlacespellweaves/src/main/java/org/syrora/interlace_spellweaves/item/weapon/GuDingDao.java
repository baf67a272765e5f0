/*
 * A netherite-tier sword that force-removes non-player entities through
 * EntityUtil.forceRemoveEntity on three paths: the m_7579_ callback (target and attacker),
 * onLeftClickEntity, and an area sweep in m_7203_. Each path acts only when the relevant level's
 * f_46443_ is false. For an UnRemoveBossEntity it first calls setCanDie(true) and
 * setCanKill(true), unregisters the boss from UnRemoveBossEntityTable and then removes it. The
 * left-click and sweep paths also call setAntiCheatMode(false).
 */
package org.syrora.interlace_spellweaves.item.weapon;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

public class GuDingDao extends SwordItem {
    public GuDingDao(Item.Properties properties) {
        // The netherite tier, an attack bonus of 3 and a speed of -2.4 go to SwordItem, so this
        // sword's stats come from those values.
        super(Tiers.NETHERITE, 3, -2.4f, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Player targets and calls where the attacker's level has f_46443_ set are skipped, and
        // only the superclass result is returned.
        if (!attacker.m_9236_().f_46443_ && !(target instanceof Player)) {
            // This path leaves the boss's anti-cheat mode unchanged and only lifts its death and
            // kill guards before the table entry and the entity are removed.
            if (target instanceof UnRemoveBossEntity bossEntity) {
                bossEntity.setCanDie(true);
                bossEntity.setCanKill(true);
                UnRemoveBossEntityTable.unregister(bossEntity);
                EntityUtil.forceRemoveEntity(target.m_9236_(), bossEntity);
            } else {
                EntityUtil.forceRemoveEntity(target.m_9236_(), target);
            }
        }
        // The superclass result is returned whether or not the target was removed above.
        return super.m_7579_(stack, target, attacker);
    }
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // The check uses the clicked entity's own level, not the player's.
        if (!entity.m_9236_().f_46443_ && !(entity instanceof Player)) {
            if (entity instanceof UnRemoveBossEntity bossEntity) {
                bossEntity.setAntiCheatMode(false);
                bossEntity.setCanDie(true);
                bossEntity.setCanKill(true);
                UnRemoveBossEntityTable.unregister(bossEntity);
                EntityUtil.forceRemoveEntity(entity.m_9236_(), bossEntity);
            } else {
                EntityUtil.forceRemoveEntity(entity.m_9236_(), entity);
            }
        }
        // Every call returns true, including when the entity is a Player and nothing was removed.
        return true;
    }
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemStack = player.m_21120_(usedHand);

        if (!level.f_46443_) {
            // 获取指定范围内的实体
            AABB area = player.m_20191_().m_82400_(64.0);
            List<Entity> entities = level.m_6443_(Entity.class, area, e -> !(e instanceof Player));
            for (Entity target : entities) {
                if (target instanceof UnRemoveBossEntity bossEntity) {
                    // Only this boss's table entry is dropped, as on a hit or a left-click.
                    UnRemoveBossEntityTable.unregister(bossEntity);
                    // This path drops the table entry before clearing the guards, which reverses
                    // the order used on a hit and on a left-click.
                    bossEntity.setAntiCheatMode(false);
                    bossEntity.setCanDie(true);
                    bossEntity.setCanKill(true);
                    EntityUtil.forceRemoveEntity(level, bossEntity);
                } else {
                    EntityUtil.forceRemoveEntity(level, target);
                }
            }
        }
        // The held stack is returned with level.m_5776_() as the result flag.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip is a single green translated line and does not call the superclass.
        tooltip.add(Component.m_237115_("tooltip.iss_csw.clearentity").m_130940_(ChatFormatting.GREEN));
    }
}
