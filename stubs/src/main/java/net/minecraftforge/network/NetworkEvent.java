// Stand-in for Forge's NetworkEvent: the context a message handler runs in. Work queued for the main thread runs
// at once here, since sender and receiver share one thread; marking a message handled changes nothing.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
