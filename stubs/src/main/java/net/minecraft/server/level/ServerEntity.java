// Stand-in for Minecraft's ServerEntity: how the server sends an entity's state to the clients that track it.
package net.minecraft.server.level;

public class ServerEntity {
}
