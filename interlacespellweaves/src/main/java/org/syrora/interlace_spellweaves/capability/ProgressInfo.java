package org.syrora.interlace_spellweaves.capability;

import org.syrora.interlace_spellweaves.config.SOMConfig;

/**
 * Spell progression info of a player.
 *
 * @see SpellList#getProgressInfo()
 */
public final class ProgressInfo {

    /**
     * Constructs progression info from a spell list.
     */
    ProgressInfo(SpellList spellList) {
        // This is a snapshot taken at construction. SpellList drops its cached copy on every
        // change, so a fresh one gets built.
        SpellLearned = spellList.getLearnedSpell().size();
    }

    /**
     * Number of spells learned since the last milestone reached.
     *
     * @return Number of spells learned past the last milestone.
     */
    public int nextMilestone() {
        // spell_proficiency_count must be nonzero. Example: with a count of 5 and 12 spells
        // learned, this gives 2.
        return SpellLearned % SOMConfig.spell_proficiency_count;
    }

    /**
     * Number of full {@linkplain SOMConfig#spell_proficiency_count proficiency_count} groups of learned spells.
     *
     * @return Number of milestones reached.
     */
    public int milestonesAchieved() {
        // Same example: 12 / 5 floored gives 2 milestones.
        return (int) Math.floor((double) SpellLearned / SOMConfig.spell_proficiency_count);
    }

    public final int SpellLearned;
}
