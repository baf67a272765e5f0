/*
 * Builds a firework rocket item stack by writing its Fireworks NBT compound by hand, with random
 * explosions and a fixed flight of 1.
 */
package org.syrora.interlace_spellweaves.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import java.util.concurrent.ThreadLocalRandom;

public class Firework {
    /**
     * A rocket of flight 1 with one to three explosions of random shape and colour.
     */
    public static ItemStack randomFireworkRocket() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        ListTag explosions = new ListTag();
        // nextInt(3) yields 0 to 2, so the loop runs one to three times.
        for (int i = 1 + random.nextInt(3); i > 0; i--) {
            CompoundTag explosion = new CompoundTag();
            // Type 0 to 4 covers the five vanilla explosion shapes.
            explosion.m_128344_("Type", (byte) random.nextInt(5));
            explosion.m_128379_("Flicker", random.nextBoolean());
            explosion.m_128379_("Trail", random.nextBoolean());
            // Each explosion gets one colour, any 24-bit RGB value from 0 to 0xFFFFFF.
            explosion.m_128365_("Colors", new net.minecraft.nbt.IntArrayTag(new int[]{random.nextInt(0x1000000)}));
            explosions.add(explosion);
        }
        CompoundTag fireworks = new CompoundTag();
        fireworks.m_128344_("Flight", (byte) 1);
        fireworks.m_128365_("Explosions", explosions);
        ItemStack rocket = new ItemStack(Items.f_42688_);
        // The rocket reads its flight and explosions from the Fireworks compound in the item's
        // tag, which this call creates if it is absent.
        rocket.m_41784_().m_128365_("Fireworks", fireworks);
        return rocket;
    }
}
