/*
 * Lets a player ride a polar bear. The interaction override seats the player when the bear carries
 * no one, and the controlling-passenger override gives steering to that first passenger only when
 * it is a player.
 */
package org.syrora.interlace_spellweaves.entity.mobs.polorbear;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A polar bear a player mounts by using it while no one rides it; that rider is its controlling passenger.
 */
public class RideablePolarBear extends PolarBear {
    public RideablePolarBear(EntityType<? extends PolarBear> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.m_20160_()) {
            // Only the server seats the player. The result still reports success on the client and
            // consume on the server, so each side handles the click once.
            if (!this.f_19853_.f_46443_) {
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public LivingEntity m_6688_() {
        // If the first passenger is not a player, or there is none, the result is null and nothing
        // steers the bear.
        return this.m_146895_() instanceof Player player ? player : null;
    }
}
