package org.syrora.interlace_spellweaves.capability;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.syrora.interlace_spellweaves.api.capability.SpellCapability;
import org.syrora.interlace_spellweaves.api.capability.SpiceOfSpellAPI;

/**
 * Capability holding the set of spells a player has learned.
 *
 * @see SpellList#get(Player)
 * @see SpellList#getCapability(Capability, Direction)
 */
public class SpellList implements SpellCapability {

  /**
   * Get {@link SpellCapability} from player.
   *
   * @param player Player to get skill.
   * @return A skill associated with that player.
   * @throws SpellList.SpellListNotFoundException When given value does not have capability.
   */
  public static SpellList get(Player player) {
    // Throws SpellListNotFoundException when the player has no spell capability attached.
    return (SpellList) player.getCapability(SpiceOfSpellAPI.spellCapability).orElseThrow(SpellList.SpellListNotFoundException::new);
  }

  /**
   * Get {@link net.minecraftforge.common.capabilities.Capability Capability} provider. Returns an empty optional if
   * given capability to check is not skill.
   *
   * @param capability Capability to check.
   * @param side       Side to check. Not used.
   * @param <T>        Capability type.
   * @return An empty optional if given capability to check is not skill.
   * @see net.minecraftforge.common.capabilities.ICapabilityProvider
   */
  @Override
  public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
    // Only the spell capability resolves here. Any other capability gets an empty optional,
    // whatever the side.
    return capability == SpiceOfSpellAPI.spellCapability ? capabilityOptional.cast() : LazyOptional.empty();
  }

  private static final String NBT_KEY_SPELL_LIST = "spellList";

    /**
     * Convert this to an NBT.
     *
     * @return An NBT that can be saved.
     */
  @Override
  public CompoundTag serializeNBT() {
    CompoundTag tag = new CompoundTag();
    ListTag list = new ListTag();
    // Spells that encode to null are skipped, so entries the registry no longer resolves disappear
    // on the next save.
    spell.stream()
        .map(SpellInstance::encode)
        .filter(Objects::nonNull)
        .map(StringTag::m_129297_)
        .forEach(list::add);
    tag.m_128365_(NBT_KEY_SPELL_LIST, list);
    return tag;
  }

  /**
   * Load spell from NBT. Unknown spells are ignored.
   *
   * @param tag Saved NBT.
   */
  @Override
  public void deserializeNBT(CompoundTag tag) {
    // 8 is the NBT string tag type, matching the StringTag entries written in serializeNBT.
    ListTag list = tag.m_128437_(NBT_KEY_SPELL_LIST, 8);
    // Cleared first so the set holds only what the saved list contains.
    spell.clear();
    list.stream()
        .map(nbt -> (StringTag) nbt)
        .map(StringTag::m_7916_)
        .map(SpellInstance::decode)
        .filter(Objects::nonNull)
        .forEach(spell::add);
    // Drops the cached progress so milestone counts reflect the loaded set.
    invalidateProgressInfo();
  }

  private final Set<SpellInstance> spell = new HashSet<>();
  @Nullable
  private ProgressInfo cachedProgressInfo;
  /**
   * A single LazyOptional per list is handed out on every lookup of the spell capability.
   */
  private final LazyOptional<SpellList> capabilityOptional = LazyOptional.of(() -> this);

  /**
   * Learn for the spell, marking it as learned.
   *
   * @param spell Spell learned for.
   * @return True if the spell weren't learned and now learned, false otherwise.
   */
  public boolean addSpell(AbstractSpell spell) {
    // The cache is invalidated even when the spell was already present and nothing changed.
    boolean wasAdded = this.spell.add(new SpellInstance(spell));
    invalidateProgressInfo();
    return wasAdded;
  }

  /**
   * Check if a player has casted this spell before.
   *
   * @param spell AbstractSpell to check.
   * @return Whether the player has casted.
   */
  @Override
  public boolean hasCast(AbstractSpell spell) {
    return this.spell.contains(new SpellInstance(spell));
  }

  /**
   * Clear (un-learn) all learned spells.
   */
  public void clearSpell() {
    spell.clear();
    invalidateProgressInfo();
  }

  /**
   * Get learned spell of this player.
   *
   * @return Set of spell.
   */
  public Set<SpellInstance> getLearnedSpell() {
    // Returns a copy, so changes to it do not touch the learned set.
    return new HashSet<>(spell);
  }

  /**
   * Number of spells learned. Note: duplicated spell are counted only once.
   *
   * @return Number of learned spells.
   */
  @Override
  public int getLearnedSpellCount() {
    return spell.size();
  }

  /**
   * Get spell progression info of this player.
   *
   * @return Available progression info
   */
  public ProgressInfo getProgressInfo() {
    // Built lazily. Every mutator clears it, so the next call recounts.
    if (cachedProgressInfo == null) {
      cachedProgressInfo = new ProgressInfo(this);
    }
    return cachedProgressInfo;
  }

  /**
   * Invalidate cached progression info.
   */
  public void invalidateProgressInfo() {
    cachedProgressInfo = null;
  }

  /**
   * Exception class for when the player does not have the skill capability.
   */
  public static class SpellListNotFoundException extends RuntimeException {

    /**
     * Creates instance with a fixed message.
     */
    public SpellListNotFoundException() {
      super("Player must have spell capability attached, but none was found.");
    }
  }

}
