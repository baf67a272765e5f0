// Stand-in for Minecraft's AdvancementProgress: which of an advancement's criteria a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** isDone: every criterion is had. */
    public boolean m_8193_() {
        return done.containsAll(advancement.criteria());
    }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria());
        remaining.removeAll(done);
        return remaining;
    }

    /** grantProgress */
    public boolean m_8196_(String criterion) {
        return advancement.criteria().contains(criterion) && done.add(criterion);
    }
}
