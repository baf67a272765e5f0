// Stand-in for Forge's ForgeHooks: the hooks this mod calls.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;

public class ForgeHooks {
    /** Forge posts EntityEvent.EnteringSection here; nothing in this game listens for it. */
    public static void onEntityEnterSection(Entity entity, long packedOldPos, long packedNewPos) {
    }
}
