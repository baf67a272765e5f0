// Stand-in for FML's ModList: the loaded mods are the ones stubs/ stands in for, plus the mods loaded here, less any
// named in the system property standin.absentMods (comma-separated), so a test run can go without one.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>(Set.of("minecraft", "forge", "irons_spellbooks", "geckolib",
            "curios", "goety", "cataclysm", "jade", "jei", "irons_restrictions", "fantasy_ending", "goety_revelation"));

    {
        for (String absent : System.getProperty("standin.absentMods", "").split(",")) {
            loaded.remove(absent.trim());
        }
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    void add(String modId) {
        loaded.add(modId);
    }
}
