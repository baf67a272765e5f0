// Stand-in for Minecraft's OldUsersConverter: only the owner-name conversion this mod calls.
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    /** convertMobOwnerIfNecessary: a name written as a UUID is read back; no profile lookup here, so a plain name gives null. */
    public static UUID m_11083_(MinecraftServer server, String name) {
        try {
            return name.isEmpty() ? null : UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
