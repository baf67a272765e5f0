package org.syrora.interlace_spellweaves.util;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;

public class EnchantmentUtils {
    public static UUID getSlotSpecificUUID(UUID baseUuid, EquipmentSlot slot) {
        return getSlotSpecificUUID(baseUuid, slot, 0);
    }

    /**
     * The result is deterministic: the same base, slot and offset always give the same UUID. Bits
     * 0–7 hold the slot code and bits 8–15 the offset. For example, offset 1 on CHEST sets the low
     * 16 bits to 0x0102. All non-armor slots share code 0.
     */
    public static UUID getSlotSpecificUUID(UUID baseUuid, EquipmentSlot slot, int uuidOffset) {
        long mostSigBits = baseUuid.getMostSignificantBits();
        long leastSigBits = baseUuid.getLeastSignificantBits();

        // slot suffix: HEAD=1, CHEST=2, LEGS=3, FEET=4, 其他=0
        long slotSuffix = switch (slot) {
            case HEAD -> 1L;
            case CHEST -> 2L;
            case LEGS -> 3L;
            case FEET -> 4L;
            default -> 0L;
        };

        // 将 slotSuffix 放入 lowest 8 bits，uuidOffset 放入随后 8~15 位（或更高）
        // 保证不破坏 baseUuid 的主要部分（高 48 位），只修改 lowest 16 bits 中的两个字节
        long finalLsb = (leastSigBits & ~0xFFFFL) | (((long) uuidOffset) << 8) | slotSuffix;

        return new UUID(mostSigBits, finalLsb);
    }
}
