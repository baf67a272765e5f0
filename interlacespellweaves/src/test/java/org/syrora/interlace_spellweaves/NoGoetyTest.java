/*
 * Checks that a run without Goety starts the server and builds the mod's creative tab without
 * loading any class from the mod's compat.goety package, or one named Goety class, and without
 * registering the servent entity. The test walks the compiled compat.goety directory to collect
 * class names, then asks TestMod which of them are loaded. It runs only when the absentMods system
 * property mentions goety.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;

/** Run without Goety (the pom's without-goety execution), the mod loads none of its Goety classes, its tab's build included. */
@EnabledIfSystemProperty(named = "standin.absentMods", matches = ".*goety.*")
class NoGoetyTest {
    @Test
    void noGoetyClassLoaded() throws Exception {
        // The server is started first so that mod loading and startup have run before anything is
        // checked.
        TestMod.server();
        // The tab's contents are built here so that any class the build pulls in already counts as
        // loaded below.
        RegistryCreativeTab.ITEM_TAB.get().buildContents();
        assertFalse(ModList.get().isLoaded("goety"));
        // Path.of on this URI works only while the classes sit in a directory; inside a jar the
        // URI scheme has no default file system and the call throws.
        Path root = Path.of(TestMod.class.getClassLoader().getResource("org/syrora/interlace_spellweaves/compat/goety").toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            // Each class file becomes a binary name relative to root, e.g. entity/Foo$Bar.class
            // gives compat.goety.entity.Foo$Bar; this assumes '/' as the separator.
            names = files.filter(f -> f.toString().endsWith(".class")).map(f -> "org.syrora.interlace_spellweaves.compat.goety."
                    + root.relativize(f).toString().replace(".class", "").replace('/', '.')).toList();
        }
        // Without this, a walk that found no class files would let the loop pass with nothing
        // checked.
        assertFalse(names.isEmpty());
        for (String name : names) {
            // The name is passed as the message so a failure says which class was loaded.
            assertEquals(null, TestMod.loadedClass(name), name);
        }
        assertEquals(null, TestMod.loadedClass("com.Polarice3.Goety.common.entities.neutral.Owned"));
        assertFalse(ForgeRegistries.ENTITY_TYPES.containsKey(InterlaceSpellWeaves.id("spell_warder_servent")));
    }
}
