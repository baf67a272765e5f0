// Stand-in for Jade's IPluginConfig: the settings plugins read.
package snownee.jade.api.config;

import net.minecraft.resources.ResourceLocation;

public interface IPluginConfig {
    boolean get(ResourceLocation key);

    int getInt(ResourceLocation key);
}
