// Stand-in for Minecraft's GsonHelper: only the members this mod calls.
package net.minecraft.util;

import java.io.Reader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonHelper {
    /** fromJson(Gson, Reader, Class): lenient off, null input is an error. */
    public static <T> T m_13776_(Gson gson, Reader reader, Class<T> type) {
        T value = gson.fromJson(reader, type);
        if (value == null) {
            throw new JsonParseException("JSON data was null or empty");
        }
        return value;
    }

    /** getAsString(JsonObject, String): the member must be a string. */
    public static String m_13906_(com.google.gson.JsonObject json, String name) {
        if (!json.has(name) || !json.get(name).isJsonPrimitive()) throw new com.google.gson.JsonSyntaxException("Missing " + name + ", expected to find a string");
        return json.get(name).getAsString();
    }

    /** getAsJsonArray(JsonObject, String) */
    public static com.google.gson.JsonArray m_13933_(com.google.gson.JsonObject json, String name) {
        if (!json.has(name) || !json.get(name).isJsonArray()) throw new com.google.gson.JsonSyntaxException("Missing " + name + ", expected to find a JsonArray");
        return json.getAsJsonArray(name);
    }
}
