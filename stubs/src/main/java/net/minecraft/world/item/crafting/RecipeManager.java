// Stand-in for Minecraft's RecipeManager: the recipes of data/<namespace>/recipes/, each read by the serializer its
// "type" names; a file that fails to read is logged and left out.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeManager implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    @Override
    public void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        recipes.clear();
        // No Forge "conditions" are checked here, so a recipe Forge would skip is loaded.
        for (Map.Entry<ResourceLocation, Resource> file : resourceManager.m_214159_("recipes", l -> l.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring("recipes/".length(), path.length() - ".json".length()));
            try (Reader reader = file.getValue().m_215508_()) {
                recipes.put(id, m_44045_(id, JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IllegalArgumentException | JsonParseException | IOException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
    }

    /** fromJson */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        // A file with no "type" key throws a NullPointerException here, which the catch in reload
        // does not take, where Minecraft throws a JsonSyntaxException and skips the file.
        String type = json.get("type").getAsString();
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.values().stream().filter(r -> r.m_6671_() == type).map(r -> (T) r)
                .filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
