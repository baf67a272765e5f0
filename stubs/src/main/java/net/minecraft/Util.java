// Stand-in for Minecraft's Util: only the members this mod calls.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public class Util {
    /** getMillis */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }

    /** makeDescriptionId: type.namespace.path, with the path's slashes as dots. */
    public static String m_137492_(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
