/*
 * Runs one daemon thread that wakes every 50 ms. When the server it last saw is gone or reports
 * m_129918_, the thread clears UnRemoveBossEntityTable; otherwise it queues a task that ticks the
 * table for each server level.
 */
package org.syrora.interlace_spellweaves.util.remove;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class KeepEntityThread {
    private static final long INTERVAL_MS = 50L;
    private static volatile Thread worker;

    public static void start() {
        if (worker != null && worker.isAlive()) return;
        // A new thread is created only when none exists or the previous one has died.
        worker = new Thread(KeepEntityThread::run, "ISS-KeepEntityThread");
        worker.setDaemon(true);
        worker.start();
    }

    private static void run() {
        MinecraftServer lastServer = null;
        while (true) {
            // Every Throwable is swallowed, so a failed pass never ends the loop.
            try {
                Thread.sleep(INTERVAL_MS);
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                // The check on lastServer means clearing starts only after a server has been seen.
                // If that server stays non-null but reports m_129918_, lastServer keeps it and the
                // clear repeats on each pass.
                if (lastServer != null && (server == null || server.m_129918_())) {
                    UnRemoveBossEntityTable.clearAll();
                }
                lastServer = server;
                if (server != null && !server.m_129918_()) {
                    // Posting through server.execute makes the table ticks run on the server's own
                    // thread instead of this one.
                    server.execute(() -> {
                        for (ServerLevel level : server.m_129785_()) {
                            UnRemoveBossEntityTable.tick(level);
                        }
                    });
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
