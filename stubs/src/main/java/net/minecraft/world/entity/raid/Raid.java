// Stand-in for Minecraft's Raid: a vanilla raid on a level, its heroes and whether it was won; no raider is spawned
// here, so a raid is won when it is told its last wave fell.
package net.minecraft.world.entity.raid;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class Raid {
    /** heroesOfTheVillage */
    private final Set<UUID> f_37672_ = new HashSet<>();
    /** level */
    private final ServerLevel f_37675_;
    /** the waves spawned so far */
    private int f_37679_;
    /** the ticks before the next wave comes; none is due here */
    private int f_37688_;
    private boolean victory;

    public Raid(ServerLevel level) {
        this.f_37675_ = level;
    }

    /** addHeroOfTheVillage */
    public void m_37725_(Entity hero) {
        f_37672_.add(hero.m_20148_());
    }

    /** The last wave fell: the raid is won. */
    public void win() {
        victory = true;
    }

    /** isVictory */
    public boolean m_37767_() {
        return victory;
    }

    /** Counts down to the next wave while one is due. */
    public void tick() {
        if (f_37688_ > 0) {
            f_37688_--;
        }
    }
}
