// Stand-in for Forge's NetworkEvent: the context a message handler runs in. Work queued for the main thread runs
// at once here, since sender and receiver share one thread.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean handled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean getPacketHandled() {
            return handled;
        }

        /** The player who sent a message to the server; null for a message to a client. */
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
