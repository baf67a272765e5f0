// Stand-in for Cataclysm's ScreenShake_Entity: shaking the screen is drawing, so nothing happens here.
package com.github.L_Ender.cataclysm.entity.effect;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ScreenShake_Entity {
    public static void ScreenShake(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
    }
}
