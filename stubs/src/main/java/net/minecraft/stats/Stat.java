// Stand-in for Minecraft's Stat: a statistic of a value.
package net.minecraft.stats;

public class Stat<T> {
    private final T value;

    Stat(T value) {
        this.value = value;
    }

    /** getValue */
    public T m_12859_() {
        return value;
    }
}
