/*
 * Defines an instant spell that fires a single mana projectile, reshaped by the magic schools of
 * the caster's equipped cloak and staff. When cast, onCast reads both items, folds each school's
 * bonus into local values (explosion, pierce, speed, size, split, stick time, damage) and then
 * hands them to the missile before spawning it. Evocation items make the spell recastable through
 * the recast system, and fusion items shorten the cooldown after both the first cast and the end
 * of the recasts. The damage formula in getDamage is shared by the tooltip and the actual cast.
 * The tooltip path also lists one effect line per distinct school equipped.
 */
package org.syrora.interlace_spellweaves.spell.fusion;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.api.spells.AbstractMixSpell;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileEntity;
import org.syrora.interlace_spellweaves.item.curios.SchoolCloakItem;
import org.syrora.interlace_spellweaves.item.weapon.MithrilSchoolStaffItem;
import org.syrora.interlace_spellweaves.util.SpellUtil;

public class PureArcaneMissileSpell extends AbstractMixSpell {
    /**
     * Key under which the recast system and the cooldown adjustments find this spell.
     */
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "pure_arcane_missile");
    /**
     * Legendary minimum rarity, at most three levels, a three-second base cooldown, and the fusion
     * school.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(RegistrySchool.FUSION_RESOURCE)
            .setMaxLevel(3)
            .setCooldownSeconds(3)
            .build();
    private static final float TINT_LIGHTEN_FACTOR = 0.4f;

    /**
     * Mana cost is 22 base plus 5 per level; spell power is 5 base plus 2 per level; no cast time,
     * matching the instant cast type.
     */
    public PureArcaneMissileSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 5;
        this.spellPowerPerLevel = 2;
        this.castTime = 0;
        this.baseManaCost = 22;
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        List<MutableComponent> info = new ArrayList<>();
        // The damage line comes first and the per-school effect lines follow.
        info.add(Component.m_237110_("ui.irons_spellbooks.damage", getDamageText(spellLevel, caster)));
        info.addAll(getArcaneMissileEffects(caster));
        return info;
    }

    private String getDamageText(int spellLevel, LivingEntity entity) {
        // Without an entity no equipment can be read, so the raw spell power is shown instead of
        // the computed damage.
        if (entity != null) {
            float addDamage = getDamage(spellLevel, entity);
            String plus = "";
            SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(entity);
            SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(entity);
            if (cloakSchool != null && cloakSchool.getId().equals(SchoolRegistry.HOLY_RESOURCE)) {
                // Each holy item multiplies by 1.25, matching onCast. With a base of 10 and both
                // items holy, 10 × 1.25 × 1.25 = 15.625, leaving a bonus of 5.625.
                addDamage *= 1.25f;
            }
            if (staffSchool != null && staffSchool.getId().equals(SchoolRegistry.HOLY_RESOURCE) ) {
                addDamage *= 1.25f;
            }
            // Only the holy bonus remains after this subtraction, so the tooltip shows the base
            // damage and then "(+bonus)" when the bonus is positive.
            addDamage -= getDamage(spellLevel, entity);
            if (addDamage > 0) {
                plus = String.format(" (+%s)",  Utils.stringTruncation(addDamage, 1));
            }
            String damage = Utils.stringTruncation(getDamage(spellLevel, entity), 1);
            return damage + plus;
        } else {
            return "" + getSpellPower(spellLevel, entity);
        }
    }

    private List<MutableComponent> getArcaneMissileEffects(LivingEntity caster) {
        List<MutableComponent> info = new ArrayList<>();
        // Dedupes by suffix, so wearing a cloak and a staff of the same school yields one tooltip
        // line, not two.
        Set<String> seen = new HashSet<>();
        addArcaneMissileEffect(info, seen, SchoolCloakItem.getEquippedSchool(caster));
        addArcaneMissileEffect(info, seen, MithrilSchoolStaffItem.getEquippedSchool(caster));
        return info;
    }

    private void addArcaneMissileEffect(List<MutableComponent> info, Set<String> seen, @Nullable SchoolType school) {
        if (school == null) {
            return;
        }
        String suffix = getArcaneMissileEffectSuffix(school);
        // Schools with no known suffix are skipped, as is a suffix already in the set, because add
        // returns false for duplicates.
        if (suffix == null || !seen.add(suffix)) {
            return;
        }
        info.add(Component.m_237115_("ui.iss_csw.arcane_missile_effect_" + suffix));
    }

    @Nullable
    private static String getArcaneMissileEffectSuffix(SchoolType school) {
        ResourceLocation id = school.getId();
        if (id.equals(SchoolRegistry.FIRE_RESOURCE)) return "fire";
        if (id.equals(SchoolRegistry.ICE_RESOURCE)) return "frost";
        if (id.equals(SchoolRegistry.LIGHTNING_RESOURCE)) return "storm";
        if (id.equals(SchoolRegistry.EVOCATION_RESOURCE)) return "evocation";
        if (id.equals(SchoolRegistry.ENDER_RESOURCE)) return "ender";
        if (id.equals(SchoolRegistry.HOLY_RESOURCE)) return "holy";
        if (id.equals(SchoolRegistry.NATURE_RESOURCE)) return "nature";
        if (id.equals(SchoolRegistry.ELDRITCH_RESOURCE)) return "eldritch";
        if (id.equals(SchoolRegistry.BLOOD_RESOURCE)) return "blood";
        if (id.equals(RegistrySchool.FUSION_RESOURCE)) return "fusion";
        return null;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    /**
     * Returns no sound here because onCast picks and plays its own sound based on the cloak's
     * school.
     */
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.empty();
    }

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public SpellDamageSource getDamageSource(@Nullable Entity projectile, Entity attacker) {
        return super.getDamageSource(projectile, attacker).setIFrames(0);
    }

    /**
     * One cast plus two per evocation item, giving 1, 3 or 5. The entity may be null; the result
     * then depends on what the equip lookups return for null.
     */
    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        int count = 1;
        SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(entity);
        SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(entity);
        if (cloakSchool != null && cloakSchool.getId().equals(SchoolRegistry.EVOCATION_RESOURCE)) {
            count += 2;
        }
        if (staffSchool != null && staffSchool.getId().equals(SchoolRegistry.EVOCATION_RESOURCE) ) {
            count += 2;
        }
        return count;
    }

    @Override
    public void onCast(Level world, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // The missile is configured fully before it is added to the world at the end of this
        // method.
        ManaProjectileEntity missile = new ManaProjectileEntity(world, entity);
        missile.m_146884_(entity.m_20182_().m_82520_(0.0D, entity.m_20192_() - missile.m_20191_().m_82376_() * 0.5D, 0.0D));
        SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(entity);
        SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(entity);
        // The base velocity is half the look direction. Lightning and evocation then rescale it.
        Vec3 direction = entity.m_20154_().m_82490_(0.5);
        // A recast instance is created only on the first cast while none is active, so later
        // recasts use the existing instance rather than starting a new one.
        if (getRecastCount(spellLevel, entity) > 1 && !playerMagicData.getPlayerRecasts().hasRecastForSpell(getSpellId())) {
            playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, getRecastCount(spellLevel, entity), 120, castSource, null), playerMagicData);
        }
        // These accumulators start at values that mean "no effect". Each is passed to the missile
        // only if an item changed it, so the missile keeps its own defaults otherwise.
        float explode = 0;
        int pierce = 0;
        float lineSize = 1.0f;
        float speed = 1.0f;
        int split = 0;
        int stickTime = 0;
        float damage = getDamage(spellLevel, entity);
        if (cloakSchool != null) {
            if (cloakSchool.getId().equals(SchoolRegistry.FIRE_RESOURCE) ) {
                // The cloak block runs before the staff block. The staff's fire check relies on
                // this to see that the cloak already added an explosion.
                explode += 4;
            }
            if (cloakSchool.getId().equals(SchoolRegistry.ICE_RESOURCE) ) {
                // Pierce stacks: one ice item gives 9 and two give 18.
                pierce += 9;
                missile.setWillFreeze(true);
            }
            if (cloakSchool.getId().equals(SchoolRegistry.LIGHTNING_RESOURCE) ) {
                missile.setWillPiercing(true);
                // Direction and the speed value are scaled together so they stay in step.
                // Lightning on both items gives ×4; lightning on one item and evocation on the
                // other gives 2 × 0.75 = 1.5.
                direction = direction.m_82490_(2.0);
                speed *= 2.0f;
            }
            if (cloakSchool.getId().equals(SchoolRegistry.EVOCATION_RESOURCE) ) {
                direction = direction.m_82490_(0.75);
                speed *= 0.75f;
            }
            if (cloakSchool.getId().equals(SchoolRegistry.ENDER_RESOURCE) ) {
                missile.setCursorHoming(true);
            }
            if (cloakSchool.getId().equals(SchoolRegistry.HOLY_RESOURCE) ) {
                // Line size goes from 1 to 5 with one holy item and to 9 with two, and damage is
                // multiplied by 1.25 each time.
                lineSize += 4.0f;
                damage *= 1.25f;
            }
            if (cloakSchool.getId().equals(SchoolRegistry.NATURE_RESOURCE) ) {
                missile.setWillStick(true);
                stickTime += 50;
            }
            if (cloakSchool.getId().equals(SchoolRegistry.ELDRITCH_RESOURCE) ) {
                missile.setOrbit(true);
            }
            if (cloakSchool.getId().equals(SchoolRegistry.BLOOD_RESOURCE) ) {
                split += 2;
            }
            // Only the cloak sets the trail colour; the staff sets the outline colour below.
            missile.setTrailColor(getColor(cloakSchool.getTargetingColor()));
            // A fusion cloak, like no cloak at all, falls back to the evocation cast sound instead
            // of the school's own.
            if (cloakSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) ) {
                playSound(Optional.of(SoundRegistry.EVOCATION_CAST.get()), entity);
            } else {
                playSound(Optional.of(cloakSchool.getCastSound()), entity);
            }
        } else {
            playSound(Optional.of(SoundRegistry.EVOCATION_CAST.get()), entity);
        }
        // Mirrors the cloak effects so the two items stack. The exceptions are that the staff
        // plays no sound and sets the outline colour instead of the trail.
        if (staffSchool != null) {
            if (staffSchool.getId().equals(SchoolRegistry.FIRE_RESOURCE) ) {
                // A fire cloak followed by a fire staff turns on the double-explosion flag, and
                // the radius becomes 8.
                if (explode > 0) {
                    missile.setDExplode(true);
                }
                explode += 4;
            }
            if (staffSchool.getId().equals(SchoolRegistry.ICE_RESOURCE) ) {
                pierce += 9;
                missile.setWillFreeze(true);
            }
            if (staffSchool.getId().equals(SchoolRegistry.LIGHTNING_RESOURCE) ) {
                missile.setWillPiercing(true);
                direction = direction.m_82490_(2.0);
                speed *= 2.0f;
            }
            if (staffSchool.getId().equals(SchoolRegistry.EVOCATION_RESOURCE) ) {
                direction = direction.m_82490_(0.75);
                speed *= 0.75f;
            }
            if (staffSchool.getId().equals(SchoolRegistry.ENDER_RESOURCE) ) {
                missile.setCursorHoming(true);
            }
            if (staffSchool.getId().equals(SchoolRegistry.HOLY_RESOURCE) ) {
                lineSize += 4.0f;
                damage *= 1.25f;
            }
            if (staffSchool.getId().equals(SchoolRegistry.NATURE_RESOURCE) ) {
                missile.setWillStick(true);
                stickTime += 50;
            }
            if (staffSchool.getId().equals(SchoolRegistry.ELDRITCH_RESOURCE) ) {
                missile.setOrbit(true);
            }
            if (staffSchool.getId().equals(SchoolRegistry.BLOOD_RESOURCE) ) {
                split += 2;
            }
            missile.setOutlineColor(getColor(staffSchool.getTargetingColor()));
        }
        if (speed != 1.0f) {
            missile.setDataSpeed(speed);
        }
        // Launches along the scaled direction after the speed value has been set.
        missile.shoot(direction);
        missile.setDamage(damage);
        if (pierce > 0) missile.setPierceLevel(pierce);
        if (explode > 0) missile.setExplosionRadius(explode);
        if (lineSize != 1.0f) missile.setLineSize(lineSize);
        if (split > 0) missile.setSplitCount(split);
        if (stickTime > 0) missile.setWillStickTime(stickTime);
        world.m_7967_(missile);
        // The parent's cast handling runs only after the missile is already in the world.
        super.onCast(world, spellLevel, entity, castSource, playerMagicData);
    }

    @Override
    public void castSpell(Level world, int spellLevel, ServerPlayer serverPlayer, CastSource castSource, boolean triggerCooldown) {
        // Runs the normal cast first so the cooldown exists before it is adjusted.
        super.castSpell(world, spellLevel, serverPlayer, castSource, triggerCooldown);
        SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(serverPlayer);
        SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(serverPlayer);
        int count = 0;
        if (cloakSchool != null && cloakSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) ) {
            // Each fusion item contributes −20, so both give −40. The negative amount is passed to
            // addSpellCooldown only when at least one fusion item is worn.
            count -= 20;
        }
        if (staffSchool != null && staffSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) ) {
            count -= 20;
        }
        if (count < 0) {
            SpellUtil.addSpellCooldown(serverPlayer, String.valueOf(spellId), count);
        }
    }

    @Override
    public void onRecastFinished(ServerPlayer serverPlayer, RecastInstance recastInstance, RecastResult recastResult, ICastDataSerializable castDataSerializable) {
        // The same fusion reduction is applied again when the recast sequence ends, in addition to
        // the one applied after the first cast.
        super.onRecastFinished(serverPlayer, recastInstance, recastResult, castDataSerializable);
        SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(serverPlayer);
        SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(serverPlayer);
        int count = 0;
        if (cloakSchool != null && cloakSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) ) {
            count -= 20;
        }
        if (staffSchool != null && staffSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) ) {
            count -= 20;
        }
        if (count < 0) {
            SpellUtil.addSpellCooldown(serverPlayer, String.valueOf(spellId), count);
        }
    }

    /**
     * Each non-fusion item with school power above 1 adds half its excess to the multiplier.
     * Wearing the same school on both items then multiplies the total by 1.2, and a flat 3 is
     * added at the end.
     */
    private float getDamage(int spellLevel, LivingEntity entity) {
        SchoolType cloakSchool = SchoolCloakItem.getEquippedSchool(entity);
        SchoolType staffSchool = MithrilSchoolStaffItem.getEquippedSchool(entity);
        float mul = 1.0f;
        if (cloakSchool != null && !cloakSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) && cloakSchool.getPowerFor(entity) > 1) {
            // Example: cloak power 1.4 adds 0.2, giving a multiplier of 1.2. With a spell power of
            // 9, the result is 9 × 1.2 + 3 = 13.8.
            mul += (float) ((cloakSchool.getPowerFor(entity) - 1) / 2);
        }
        if (staffSchool != null && !staffSchool.getId().equals(RegistrySchool.FUSION_RESOURCE) && staffSchool.getPowerFor(entity) > 1) {
            mul += (float) ((staffSchool.getPowerFor(entity) - 1) / 2);
        }
        // Matching schools: both items worn and of the same school object.
        if (staffSchool != null && staffSchool == cloakSchool) {
            mul *= 1.2f;
        }
        return getSpellPower(spellLevel, entity) * mul + 3f;
    }

    // Lightens the school color toward white and packs it as opaque ARGB.
    public static int getColor(Vector3f color) {
        // Example: a channel of 0.5 becomes 0.5 + 0.5 × 0.4 = 0.7, which packs as 178 because the
        // cast to int truncates 178.5.
        float red = color.x + (1.0f - color.x) * TINT_LIGHTEN_FACTOR;
        float green = color.y + (1.0f - color.y) * TINT_LIGHTEN_FACTOR;
        float blue = color.z + (1.0f - color.z) * TINT_LIGHTEN_FACTOR;
        // The alpha is forced to 0xFF. Channels above 1 are not clamped before shifting.
        return 0xFF000000 | ((int) (red * 255) << 16) | ((int) (green * 255) << 8) | (int) (blue * 255);
    }
}
