/*
 * Loads a datapack list of damage type ids on each resource reload and answers whether a damage
 * source is listed or tagged. m_5944_ reads only the exact bypass_hurt/damage_types.json of each
 * namespace into a map, and m_5787_ merges all files' ids into one immutable set held in a
 * volatile field, which the static queries read. Until the first reload the set is empty, so only
 * the tag check can return true.
 */
package org.syrora.interlace_spellweaves.datapack;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.event.AddReloadListenerEvent;

import org.syrora.interlace_spellweaves.util.ModTags;

public class BypassHurtConfig extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private static final Gson GSON = new Gson();

    public static final String FOLDER = "bypass_hurt";
    public static final String FILE = "damage_types";

    private static final String FILE_PATH = FOLDER + '/' + FILE + ".json";
    private static final BypassHurtConfig INSTANCE = new BypassHurtConfig();
    /**
     * Replaced as a whole on each reload and never mutated, so readers see either the old or the
     * new complete set.
     */
    private static volatile Set<ResourceLocation> configuredDamageTypes = Set.of();

    public static BypassHurtConfig instance() {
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
            // The suffix filter also admits paths like bypass_hurt/extra_damage_types.json or
            // bypass_hurt/a/damage_types.json; this equality keeps at most one file per namespace.
            if (!FILE_PATH.equals(file.m_135815_())) {
                continue;
            }

            // A file that cannot be read or parsed is left out, so its namespace adds no ids while
            // the other namespaces still load.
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
        Set<ResourceLocation> damageTypes = new HashSet<>();

        for (JsonElement file : files.values()) {
            damageTypes.addAll(parseDamageTypes(file));
        }

        // The union across namespaces lets any datapack add ids, but none can remove another's,
        // and duplicates collapse in the set.
        configuredDamageTypes = Set.copyOf(damageTypes);
    }

    private static Set<ResourceLocation> parseDamageTypes(JsonElement file) {
        Set<ResourceLocation> damageTypes = new HashSet<>();
        if (file == null) {
            return damageTypes;
        }

        // Accepts a bare array or an object holding a damage_types array; an object without that
        // key stays as list, fails the array check and yields nothing.
        JsonElement list = file;
        if (file.isJsonObject()) {
            JsonObject object = file.getAsJsonObject();
            if (object.has("damage_types")) {
                list = object.get("damage_types");
            }
        }

        if (!list.isJsonArray()) {
            return damageTypes;
        }

        for (JsonElement element : list.getAsJsonArray()) {
            // Example: in ["minecraft:fall", 3, {}] only the string entry reaches m_135820_; the
            // number and the object are skipped.
            if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                continue;
            }

            ResourceLocation damageTypeId = ResourceLocation.m_135820_(element.getAsString());
            if (damageTypeId != null) {
                damageTypes.add(damageTypeId);
            }
        }

        return damageTypes;
    }

    public static boolean isConfigured(ResourceLocation damageTypeId) {
        return damageTypeId != null && configuredDamageTypes.contains(damageTypeId);
    }

    public static boolean isConfigured(String damageTypeId) {
        return damageTypeId != null && isConfigured(ResourceLocation.m_135820_(damageTypeId));
    }

    public static boolean isBypass(DamageSource source) {
        if (source == null) {
            return false;
        }

        // A holder with no key gives null here and falls through to the tag check, so a tagged
        // source still counts.
        ResourceLocation damageTypeId = source.f_268495_.m_203543_()
                .map(ResourceKey::m_135782_)
                .orElse(null);

        if (damageTypeId != null && isConfigured(damageTypeId)) {
            return true;
        }

        return source.m_269533_(ModTags.BYPASSES_HURT_COOLDOWN);
    }

    public static Set<ResourceLocation> getConfiguredDamageTypes() {
        return configuredDamageTypes;
    }
}
