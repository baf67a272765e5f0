// Stand-in for Forge's PacketDistributor: who a message goes to. There is one client here, so a message to any
// player reaches it.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this);
    }

    public record PacketTarget(PacketDistributor<?> distributor) {
    }
}
