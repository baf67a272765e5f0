// Stand-in for Minecraft's Advancement: the names of its criteria.
package net.minecraft.advancements;

import java.util.List;

public class Advancement {
    private final List<String> criteria;

    public Advancement(List<String> criteria) {
        this.criteria = List.copyOf(criteria);
    }

    /** getCriteria, by name */
    public List<String> criteria() {
        return criteria;
    }
}
