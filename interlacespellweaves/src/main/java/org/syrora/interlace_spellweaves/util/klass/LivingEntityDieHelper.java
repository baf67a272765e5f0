package org.syrora.interlace_spellweaves.util.klass;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityDieHelper {
    /**
     * Puts a client's copy of an entity in the state of one that died on the server: no health,
     * and dying.
     */
    public static void applyDieState(LivingEntity entity) {
        entity.m_21153_(0.0F);
        entity.m_6667_(entity.m_269291_().m_269264_());
    }
}
