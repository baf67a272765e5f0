/*
 * Adjusts the remaining cooldowns stored in a player's MagicData, either by a fixed tick count for
 * all spells or for one spell, or by a percentage of each spell's full cooldown. Each changed
 * entry is replaced with a new CooldownInstance that keeps its original total, with remaining
 * ticks clamped between 0 and that total. Afterwards the cooldowns are synced when the entity is a
 * ServerPlayer. The public entry points skip the client-side level and entities without magic
 * data, and setSpellCooldown does the per-spell clamping for two of them.
 */
package org.syrora.interlace_spellweaves.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.capabilities.magic.CooldownInstance;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class SpellUtil {
    /**
     * 减少抑或增加所有法术的冷却
     *
     * @param entity          实体
     * @param ticksAdjustment 要调整的刻数；负数为减少，正数为增加。该值会被逐一应用于每个技能，直到达到限制：
     *                        - 最小为 0（完全重置）
     *                        - 最大为初始冷却时间（0% 缩减）
     */
    public static void setAllCooldowns(LivingEntity entity, int ticksAdjustment) {
        // Cooldowns are changed only on the server side; the client receives them through the sync
        // at the end.
        if (entity.m_9236_().m_5776_()) return;
        MagicData magicData = MagicData.getPlayerMagicData(entity);
        if (magicData == null) return;
        PlayerCooldowns cooldowns = magicData.getPlayerCooldowns();
        Map<String, CooldownInstance> spellCooldowns = cooldowns.getSpellCooldowns();
        // Iterates over a snapshot of the keys because setSpellCooldown writes back into the same
        // map during the loop.
        var arr = spellCooldowns.keySet().toArray(new String[0]);
        for (String spellId : arr) {
            setSpellCooldown(spellCooldowns, spellId, ticksAdjustment);
        }
        if (entity instanceof ServerPlayer serverPlayer) {
            // The sync runs once after all entries are processed, whether or not any of them
            // changed.
            cooldowns.syncToPlayer(serverPlayer);
        }
    }

    /**
     * 设置某个法术的剩余冷却时间
     *
     * @param spellCooldowns  cooldown记录
     * @param spellId         目标法术ID
     * @param ticksAdjustment 要调整的刻数；负数为减少，正数为增加。结果会被限制在：
     *                        - 最小为 0（完全重置）
     *                        - 最大为初始冷却时间（0% 缩减）
     */
    public static void setSpellCooldown(Map<String, CooldownInstance> spellCooldowns, String spellId, int ticksAdjustment) {
        CooldownInstance oldInstance = spellCooldowns.get(spellId);
        if (oldInstance == null) {
            return;
        }
        int current = oldInstance.getCooldownRemaining();
        int total = oldInstance.getSpellCooldown();
        // Example with total 200 and current 100: an adjustment of -150 gives -50, which is
        // clamped to 0; an adjustment of +150 gives 250, which is clamped to 200.
        int newRemaining = current + ticksAdjustment;
        // 限制范围
        if (newRemaining < 0) newRemaining = 0;
        else if (newRemaining > total) newRemaining = total;

        // 剩余长度不变则不执行
        if (newRemaining == current) return;

        // 直接用total，即与旧instance同步
        spellCooldowns.put(spellId, new CooldownInstance(total, newRemaining));
    }

    /**
     * 调整某个法术的剩余冷却时间；若该法术不在冷却中且调整量为正，则新建冷却
     *
     * @param entity          实体
     * @param spellId         目标法术ID
     * @param ticksAdjustment 要调整的刻数；负数为减少，正数为增加。结果会被限制在：
     *                        - 下限为 0（完全重置）
     *                        - 上限为初始冷却时间（0% 缩减）
     */
    public static void addSpellCooldown(LivingEntity entity, String spellId, int ticksAdjustment) {
        if (entity.m_9236_().m_5776_()) return;
        MagicData magicData = MagicData.getPlayerMagicData(entity);
        if (magicData == null) return;
        PlayerCooldowns cooldowns = magicData.getPlayerCooldowns();
        Map<String, CooldownInstance> spellCooldowns = cooldowns.getSpellCooldowns();

        CooldownInstance oldInstance = spellCooldowns.get(spellId);
        if (oldInstance == null) {
            // A spell that is not cooling down gets a new cooldown only for a positive adjustment;
            // a zero or negative one does nothing, since there is nothing to shorten.
            if (ticksAdjustment > 0) {
                spellCooldowns.put(spellId, new CooldownInstance(ticksAdjustment));
            }
        } else {
            setSpellCooldown(spellCooldowns, spellId, ticksAdjustment);
        }
        if (entity instanceof ServerPlayer serverPlayer) {
            cooldowns.syncToPlayer(serverPlayer);
        }
    }

    /**
     * 给所有冷却中的法术减少其最大冷却的一定百分比（对象的冷却时间使用实际设定的 totalTicks，而不是按等级计算的冷却）。
     * percent 取值范围应在 [0, 1]。
     * 如果 percent 为 1.0，则为完全减少（结果 remaining = 0）；
     * 如果为 0.25，则减少其 totalTicks 的 25% 并四舍五入到整数。
     */
    public static void reduceAllCooldownsByPercentOfMax(LivingEntity entity, double percent) {
        if (entity.m_9236_().m_5776_()) return;
        // 防御性裁剪
        percent = Math.max(0.0, Math.min(1.0, percent));

        MagicData magicData = MagicData.getPlayerMagicData(entity);
        if (magicData == null) return;
        PlayerCooldowns cooldowns = magicData.getPlayerCooldowns();
        Map<String, CooldownInstance> spellCooldowns = cooldowns.getSpellCooldowns();

        // 使用静态副本避免遍历时并发修改问题
        var arr = spellCooldowns.keySet().toArray(new String[0]);
        for (String spellId : arr) {
            CooldownInstance oldInstance = spellCooldowns.get(spellId);
            if (oldInstance == null) continue;

            int current = oldInstance.getCooldownRemaining();
            if (current <= 0) continue; // 不需要处理

            int total = oldInstance.getSpellCooldown(); // 使用实际 total ticks
            // 计算减少量：基于 total 的 percent，四舍五入并转成 ticks
            int reduction = (int) Math.round(total * percent);

            // 新剩余：当前 - reduction，下限 0，上限 total
            int newRemaining = current - reduction;
            if (newRemaining < 0) newRemaining = 0;
            if (newRemaining > total) newRemaining = total;

            // 如果没有变化则跳过
            if (newRemaining == current) continue;

            // 保持原 totalTicks（总量不变），使用计算后的剩余值创建新实例并放回 map
            CooldownInstance newInstance = new CooldownInstance(total, newRemaining);
            spellCooldowns.put(spellId, newInstance);
        }
        if (entity instanceof ServerPlayer serverPlayer) {
            cooldowns.syncToPlayer(serverPlayer);
        }
    }
}
