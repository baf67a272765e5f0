// Stand-in for Minecraft's Util: only the clock this mod reads.
package net.minecraft;

public class Util {
    /** getMillis */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }
}
