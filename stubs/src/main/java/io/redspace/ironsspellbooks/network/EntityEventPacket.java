// Stand-in for Iron's EntityEventPacket: an entity event sent to a client.
package io.redspace.ironsspellbooks.network;

import net.minecraft.world.entity.Entity;

public record EntityEventPacket(Entity entity, byte event) {
}
