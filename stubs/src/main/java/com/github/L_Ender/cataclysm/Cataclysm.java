// Stand-in for Cataclysm's main class: only its PROXY, whose sounds play nothing here.
package com.github.L_Ender.cataclysm;

import net.minecraft.world.entity.Entity;

public class Cataclysm {
    public static final CommonProxy PROXY = new CommonProxy();

    public static class CommonProxy {
        public void playWorldSound(Entity entity, byte type) {
        }

        public void clearSoundCacheFor(Entity entity) {
        }
    }
}
