package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;

/** Run without Cataclysm, Jade, Iron's Restrictions, FE and Goety Revelation (the pom's without-compat execution):
 *  the mod loads, starts and builds its tab, and none of their classes or this mod's compat classes for them is loaded. */
@EnabledIfSystemProperty(named = "standin.absentMods", matches = ".*cataclysm.*")
class NoCompatTest {
    @Test
    void noCompatClassLoaded() throws Exception {
        TestMod.tick(1);
        RegistryCreativeTab.ITEM_TAB.get().buildContents();
        for (String name : List.of("compat.cataclysm.CataReg", "compat.cataclysm.spell.FlameStrikeSpell", "compat.cataclysm.spell.SandMaelstrom",
                "compat.cataclysm.entity.sandstorm.SandstormEntity", "compat.jade.IssJadePlugin", "compat.jade.ArmorOutlineProvider",
                "compat.irons_restrictions.IRitem")) {
            assertNull(TestMod.loadedClass("org.syrora.interlace_spellweaves." + name), name);
        }
        for (String name : List.of("com.github.L_Ender.cataclysm.items.The_Incinerator", "snownee.jade.api.IWailaPlugin",
                "com.relimer.ironsrestrictions.util.SchoolUtils", "com.mega.uom.util.entity.EntityASMUtil",
                "com.mega.revelationfix.util.entity.EntityActuallyHurt")) {
            assertNull(TestMod.loadedClass(name), name);
        }
        assertFalse(ForgeRegistries.ENTITY_TYPES.containsKey(InterlaceSpellWeaves.id("sandstorm")));
        assertNull(SpellRegistry.getSpell(InterlaceSpellWeaves.id("soul_strike")));
    }
}
