// Stand-in for Minecraft's Packet: a message to a listener; nothing goes over a wire here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
