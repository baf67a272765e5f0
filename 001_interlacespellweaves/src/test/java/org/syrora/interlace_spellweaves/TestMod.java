package org.syrora.interlace_spellweaves;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test JVM, as the game loads it once. */
public final class TestMod {
    private static ModContainer container;

    private TestMod() {
    }

    public static synchronized ModContainer load() {
        if (container == null) {
            container = ModLoader.load("iss_csw");
        }
        return container;
    }
}
