// Stand-in for Iron's PacketDistributor: there are no clients here to send to.
package io.redspace.ironsspellbooks.setup;

import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static void sendToPlayersTrackingEntity(Entity entity, Object packet) {
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
    }
}
