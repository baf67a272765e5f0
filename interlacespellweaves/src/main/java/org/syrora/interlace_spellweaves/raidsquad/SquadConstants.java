package org.syrora.interlace_spellweaves.raidsquad;

import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.util.BossbarManager;

/**
 * RaidSquadManager treats wave RAID_WAVE_COUNT as the boss wave, spawning every entry of it at
 * once, one mob each. It also reads the counts of lower waves tick by tick, so SQUAD_LIST entries
 * above RAID_WAVE_COUNT are never spawned. Each raider type's count is summed per wave into the
 * spawn target.
 */
public class SquadConstants {

    /**
     * 兵力配置：决定每个波次中每种生物的种类、数量及特殊属性。
     *
     * @param wave        所属波次序号 (从 1 开始)
     * @param raider      生物类型 (为 null 时跳过)
     * @param count       该生物在本波次中生成的总数
     * @param spawnChance 生成概率 (0.0 ~ 1.0)
     * @param weapon      主手物品/武器 (可为 null 表示不手持任何物品，否则会装备在主手)
     * @param rider       坐骑类型 (若需要坐骑则填 EntityType，否则填 null)
     * @param rideChance  生成该坐骑的概率 (仅当 rider != null 时有效，0.0 ~ 1.0)
     */
    public record SquadEntry(
            int wave,
            EntityType<?> raider,
            int count,
            float spawnChance,
            ItemStack weapon,
            EntityType<?> rider,
            float rideChance
    ) {

    }

    // ==================== 兵力配置 ====================
    // 在这里逐行添加 SquadEntry 即可完成自定义兵力
    public static final List<SquadEntry> SQUAD_LIST = List.of(
            // 第 1 波 (绿色 Bossbar)
            new SquadEntry(1, EntityType.f_20493_, 3, 1.0f,
                    new ItemStack(ItemRegistry.MAGEHUNTER.get()), null, 0.0f),

            // 第 2 波 (黄色 Bossbar)
            new SquadEntry(2, EntityType.f_20459_, 1, 1.0f,
                    null, null, 0.0f),
            new SquadEntry(2, EntityRegistry.ARCHEVOKER.get(), 1, 1.0f,
                    null, null, 0.0f),

            // 第 3 波 – BOSS
            new SquadEntry(3, RegistryEntity.SPELL_WARDER.get(), 1, 1.0f,
                    null, null, 0.0f)
    );

    // ==================== 波次与奖励 ====================
    /** 总波次数 */
    public static final int RAID_WAVE_COUNT = 3;
    /** 完成全部波次后的经验奖励 */
    public static final int RAID_REWARD_XP = 500;

    // ==================== 生成距离 ====================
    /** 距离触发点的最小水平距离 */
    public static final int SPAWN_MIN_DIST = 24;
    /** 距离触发点的最大水平距离 */
    public static final int SPAWN_MAX_DIST = 48;

    // ==================== 兼容配置 ====================
    /** 是否忽略猪 */
    public static final boolean IGNORE_PIG = true;

    // ---- bossbar ----

    private static final Map<Integer, String> RAID_BOSSBAR_SPRITES = Map.of(
            1, "raid_bar_green",
            3, "raid_bar_red",
            5, "raid_bar_purple"
    );

    /**
     * Returns null for waves without a sprite (wave 2 now), and the previous wave's sprite then
     * stays. Key 5 lies beyond the current 3 waves, so it is reached only if RAID_WAVE_COUNT
     * grows.
     */
    public static BossbarManager.BossbarSprite getBossbarSprite(int wave) {
        String spriteName = RAID_BOSSBAR_SPRITES.get(wave);
        if (spriteName == null || spriteName.isEmpty()) {
            return null;
        }
        return new BossbarManager.BossbarSprite(
                ResourceLocation.fromNamespaceAndPath("iss_csw", spriteName),
                256, 32, 14, 0, false);
    }
}
