/*
 * Loads datapack lists of spell ids from iss_recast/slash.json on each resource reload and answers
 * whether a spell, given by id, string or AbstractSpell, is listed, either globally or per
 * namespace. m_5944_ reads the matching files, and m_5787_ builds both a union set and a
 * namespace-to-ids map, replacing each volatile field as a whole. Before the first reload both are
 * empty, so every query returns false or an empty set.
 */
package org.syrora.interlace_spellweaves.datapack;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;

public class SlashRecastConfig extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private static final Gson GSON = new Gson();

    public static final String FOLDER = "iss_recast";
    public static final String FILE = "slash";

    private static final String FILE_PATH = FOLDER + '/' + FILE + ".json";
    private static final SlashRecastConfig INSTANCE = new SlashRecastConfig();
    private static volatile Set<ResourceLocation> configuredSpells = Set.of();
    /**
     * Keyed by m_135827_ of each file's location rather than of the listed spell ids.
     */
    private static volatile Map<String, Set<ResourceLocation>> configuredByNamespace = Map.of();

    public static SlashRecastConfig instance() {
        return INSTANCE;
    }

    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(INSTANCE);
    }

    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();

        for (Map.Entry<ResourceLocation, Resource> entry : resourceManager.m_214159_(FOLDER, l -> l.m_135815_().endsWith(FILE + ".json")).entrySet()) {
            ResourceLocation file = entry.getKey();
            // The exact match drops other paths that still end in slash.json, such as
            // iss_recast/backslash.json, so each namespace has at most one file.
            if (!FILE_PATH.equals(file.m_135815_())) {
                continue;
            }

            // Unreadable or malformed files never reach the map, so their namespace gets no entry
            // in configuredByNamespace.
            try (Reader reader = entry.getValue().m_215508_()) {
                files.put(file, GsonHelper.m_13776_(GSON, reader, JsonElement.class));
            } catch (IOException | JsonParseException e) {
                // Unreadable or malformed files are skipped.
            }
        }

        return files;
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        Set<ResourceLocation> spells = new HashSet<>();
        Map<String, Set<ResourceLocation>> byNamespace = new HashMap<>();

        for (Map.Entry<ResourceLocation, JsonElement> entry : files.entrySet()) {
            String namespace = entry.getKey().m_135827_();
            Set<ResourceLocation> namespaceSpells = new HashSet<>();

            for (ResourceLocation spellId : parseSpells(entry.getValue())) {
                spells.add(spellId);
                namespaceSpells.add(spellId);
            }

            // Put even when the file yields no ids, so hasConfigForNamespace is true while
            // getConfiguredSpells for that namespace is empty; since paths are exact, no put
            // replaces another.
            byNamespace.put(namespace, Set.copyOf(namespaceSpells));
        }

        configuredSpells = Set.copyOf(spells);
        configuredByNamespace = Map.copyOf(byNamespace);
    }

    private static Set<ResourceLocation> parseSpells(JsonElement file) {
        Set<ResourceLocation> spells = new HashSet<>();
        if (file == null) {
            return spells;
        }

        // Same shape as BypassHurtConfig: a bare array or an object's spells array; anything else
        // yields an empty set.
        JsonElement list = file;
        if (file.isJsonObject()) {
            JsonObject object = file.getAsJsonObject();
            if (object.has("spells")) {
                list = object.get("spells");
            }
        }

        if (!list.isJsonArray()) {
            return spells;
        }

        for (JsonElement element : list.getAsJsonArray()) {
            // Non-string entries are skipped without failing the file, and the remaining strings
            // still count.
            if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                continue;
            }

            ResourceLocation spellId = ResourceLocation.m_135820_(element.getAsString());
            // Strings that m_135820_ rejects with null are dropped silently.
            if (spellId != null) {
                spells.add(spellId);
            }
        }

        return spells;
    }

    public static boolean isConfigured(ResourceLocation spellId) {
        return spellId != null && configuredSpells.contains(spellId);
    }

    public static boolean isConfigured(String spellId) {
        return spellId != null && isConfigured(ResourceLocation.m_135820_(spellId));
    }

    public static boolean isConfigured(AbstractSpell spell) {
        // A null spell, or a null id from getSpellResource, ends as false.
        return spell != null && isConfigured(spell.getSpellResource());
    }

    public static boolean hasConfigForNamespace(String namespace) {
        return namespace != null && configuredByNamespace.containsKey(namespace);
    }

    public static Set<ResourceLocation> getConfiguredSpells(String namespace) {
        // Null or unknown namespaces get an immutable empty set rather than null, so callers can
        // iterate without checks.
        return namespace == null ? Set.of() : configuredByNamespace.getOrDefault(namespace, Set.of());
    }

    public static Set<ResourceLocation> getConfiguredSpells() {
        return configuredSpells;
    }
}
