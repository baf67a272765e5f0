// Stand-in for Minecraft's RenderStateShard: a named piece of render state; setting it up draws nothing.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String f_110133_;

    public RenderStateShard(String name) {
        f_110133_ = name;
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class ShaderStateShard extends RenderStateShard {
        /**
         * The shader supplier is ignored here; Minecraft's shard binds it.
         */
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader");
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(String.valueOf(texture));
        }
    }

    public static class CullStateShard extends RenderStateShard {
        public CullStateShard(boolean cull) {
            super("cull");
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name, int function) {
            super(name);
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        /**
         * Setup and clear are dropped; Minecraft's runs them before and after drawing.
         */
        public OutputStateShard(String name, Runnable setup, Runnable clear) {
            super(name);
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) {
            super(name);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean color, boolean depth) {
            super("write_mask");
        }
    }
}
