// Stand-in for Jade's PluginConfig: the settings by id; an unset switch is off, an unset number 0.
package snownee.jade.impl.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.config.IPluginConfig;

public class PluginConfig implements IPluginConfig {
    public static final PluginConfig INSTANCE = new PluginConfig();
    private final Map<ResourceLocation, Object> values = new HashMap<>();

    @Override
    public boolean get(ResourceLocation key) {
        return values.get(key) instanceof Boolean b && b;
    }

    @Override
    public int getInt(ResourceLocation key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }
}
