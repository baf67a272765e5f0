// Stand-in for Minecraft's Stat: a statistic of a value; statistics are not counted here.
package net.minecraft.stats;

public class Stat<T> {
    Stat(T value) {
    }
}
