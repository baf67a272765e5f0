// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has; done when all are.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** isDone */
    public boolean m_8193_() {
        return obtained.containsAll(advancement.getCriteriaNames());
    }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        return advancement.getCriteriaNames().stream().filter(c -> !obtained.contains(c)).toList();
    }

    /** grantProgress: false when the criterion is unknown or already had. */
    public boolean m_8196_(String criterion) {
        return advancement.getCriteriaNames().contains(criterion) && obtained.add(criterion);
    }
}
