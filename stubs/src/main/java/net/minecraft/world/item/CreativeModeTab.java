// Stand-in for Minecraft's CreativeModeTab: the items its generator lists, then Forge's build event's (title and icon are
// not kept).
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) {
        this.generator = generator;
    }

    /** builder */
    public static Builder m_257815_() {
        return new Builder();
    }

    /** The stacks the tab shows: its own generator's, then what BuildCreativeModeTabContentsEvent adds on the mods' buses. */
    public List<ItemStack> buildContents() {
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(this);
        generator.m_257865_(new ItemDisplayParameters(), event);
        ModLoader.postEvent(event);
        return event.getEntries();
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        /** accept(ItemStack) */
        void m_246342_(ItemStack stack);

        /** accept(ItemLike) */
        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (parameters, output) -> {
        };

        /** title */
        public Builder m_257941_(Component title) {
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(generator);
        }
    }
}
