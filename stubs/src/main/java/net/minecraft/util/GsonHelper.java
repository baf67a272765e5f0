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
}
