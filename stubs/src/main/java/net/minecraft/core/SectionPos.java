// Stand-in for Minecraft's SectionPos: the 16-block section a position lies in, packed into a long.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** asLong(x, y, z) */
    public static long m_123209_(int x, int y, int z) {
        return ((long) x & 0x3FFFFF) << 42 | ((long) y & 0xFFFFF) | ((long) z & 0x3FFFFF) << 20;
    }

    /** asLong(BlockPos) */
    public static long m_175568_(BlockPos pos) {
        return m_123209_(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4);
    }

    /** of(long) */
    public static SectionPos m_123184_(long packed) {
        return new SectionPos((int) (packed << 0 >> 42), (int) (packed << 44 >> 44), (int) (packed << 22 >> 42));
    }
}
