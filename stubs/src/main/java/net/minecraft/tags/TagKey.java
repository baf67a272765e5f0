// Stand-in for Minecraft's TagKey: a registry key and a tag location; what a tag holds is read from the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    /** The ids each tag file lists, by the file's path; read once. */
    private static final Map<String, Set<String>> MEMBERS = new ConcurrentHashMap<>();

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Whether the tag's file data/namespace/tags/folder/path.json lists the id: the folder is the registry's name,
     * "items" and "entity_types" for items and entity types as Minecraft keeps them.
     */
    public boolean contains(ResourceLocation id) {
        String registry = f_203867_.m_135782_().m_135815_();
        String folder = registry.equals("item") || registry.equals("entity_type") ? registry + "s" : registry;
        String path = "data/" + f_203868_.m_135827_() + "/tags/" + folder + "/" + f_203868_.m_135815_() + ".json";
        return id != null && MEMBERS.computeIfAbsent(path, key -> {
            InputStream in = TagKey.class.getClassLoader().getResourceAsStream(key);
            if (in == null) return Set.of();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Set<String> members = new HashSet<>();
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                    members.add(value.getAsString());
                }
                return members;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).contains(id.toString());
    }
}
