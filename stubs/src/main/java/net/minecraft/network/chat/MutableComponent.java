// Stand-in for Minecraft's MutableComponent: key or literal text, arguments and formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Formats only pile up in order, so RESET is kept like any other format, unlike
        // Minecraft's withStyle, where RESET clears the style.
        style.add(format);
        return this;
    }

    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(java.util.Arrays.asList(formats));
        return this;
    }

    /** withStyle(Style) */
    public MutableComponent m_130948_(Style added) {
        style.addAll(added.formats());
        return this;
    }

    @Override
    public Style m_7383_() {
        return new Style(List.copyOf(style));
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(text, translatable, args).m_130948_(m_7383_());
    }

    private static java.util.Map<String, String> lang;

    @Override
    public String getString() {
        if (!translatable) return text;
        if (lang == null) {
            java.util.Map<String, String> read = new java.util.HashMap<>();
            new net.minecraft.server.packs.resources.ResourceManager("assets").m_214159_("lang", l -> l.m_135815_().equals("lang/en_us.json")).values().forEach(r -> {
                try (java.io.Reader reader = r.m_215508_()) {
                    com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> read.put(e.getKey(), e.getValue().getAsString()));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            lang = read;
        }
        Object[] shown = java.util.Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(lang.getOrDefault(text, text), shown);
    }

    /** The colour its formatting gives (getStyle().getColor()), or null. */
    public Integer getColor() {
        // The last format that carries a colour wins, as a later colour overrides an earlier one
        // in Minecraft; this gives a packed int, not Minecraft's TextColor.
        return style.stream().map(ChatFormatting::m_126665_).filter(java.util.Objects::nonNull).reduce((a, b) -> b).orElse(null);
    }

    /** The translation key, or the literal text. */
    public String getKey() {
        return text;
    }

    @Override
    public String toString() {
        return translatable ? text + java.util.Arrays.toString(args) : text;
    }

    /** append: the sibling is not kept. */
    public MutableComponent m_7220_(Component sibling) {
        return this;
    }

    /** getContents: a translatable text's key and arguments. */
    public ComponentContents m_214077_() {
        return translatable ? new net.minecraft.network.chat.contents.TranslatableContents(text, args) : ComponentContents.f_237124_;
    }
}
