// Stand-in for Iron's PacketDistributor: there are no clients here to send to.
package io.redspace.ironsspellbooks.setup;

import net.minecraft.world.entity.Entity;

public class PacketDistributor {
    public static void sendToPlayersTrackingEntity(Entity entity, Object packet) {
    }

    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, Object packet) {
    }
}
