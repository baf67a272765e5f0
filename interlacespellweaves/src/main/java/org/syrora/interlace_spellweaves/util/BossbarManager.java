package org.syrora.interlace_spellweaves.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Client side of the custom boss bars: the sprite each tracked boss shows, and the max health and
 * hurt number the server last sent for it, by boss UUID.
 */
public class BossbarManager {
    public static final Map<UUID, Float> clientHurtNums = new ConcurrentHashMap<>();
    public static final Map<UUID, Float> clientMaxHPs = new ConcurrentHashMap<>();
    private static final Map<UUID, BossbarSprite> TRACKED = new ConcurrentHashMap<>();

    public static void startTracking(UUID bossId, BossbarSprite sprite) {
        TRACKED.put(bossId, sprite);
    }

    public static void stopTracking(UUID bossId) {
        TRACKED.remove(bossId);
        clientHurtNums.remove(bossId);
        clientMaxHPs.remove(bossId);
    }

    public static BossbarSprite getSprite(UUID bossId) {
        return TRACKED.get(bossId);
    }

    /**
     * A boss bar texture of the given size; the bar is drawn barOffsetY down it, the name
     * nameOffsetY from the default, and the numbers only when showNumbers is set.
     */
    public record BossbarSprite(ResourceLocation texture, int width, int height, int barOffsetY, int nameOffsetY, boolean showNumbers) {
    }
}
