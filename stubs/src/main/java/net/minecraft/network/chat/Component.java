// Stand-in for Minecraft's Component: a text made of a translation key and its arguments, or a literal.
package net.minecraft.network.chat;

public interface Component {
    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** getString: a translatable text reads the en_us.json files under assets/; a missing key stays as it is. */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** copy */
    MutableComponent m_6881_();
}
