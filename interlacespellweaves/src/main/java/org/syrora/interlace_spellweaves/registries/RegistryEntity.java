/*
 * Declares the mod's twenty-one entity types in one deferred register under iss_csw: thirteen
 * MISC, seven MONSTER and one CREATURE. Each entry is a supplier, so EntityType.Builder runs only
 * once registration fires after register has attached ENTITIES to the mod event bus; until then
 * the RegistryObject fields hold no value. ClientSetup reads these same fields to give every one
 * of the twenty-one a renderer, so a type added here needs a renderer there as well.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainEntiy;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainRocketEntiy;
import org.syrora.interlace_spellweaves.entity.spells.fireflys.FireflysEntity;
import org.syrora.interlace_spellweaves.entity.spells.ice_strike.IceStrikeEntity;
import org.syrora.interlace_spellweaves.entity.spells.small_magic_arrow.NamelessMagicArrow;
import org.syrora.interlace_spellweaves.entity.spells.utils.TpMarkEntity;
import org.syrora.interlace_spellweaves.entity.utils.SummonNamelessWizards;
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemEntity;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;
import org.syrora.interlace_spellweaves.entity.mobs.frostbone.FrostboneEntity;
import org.syrora.interlace_spellweaves.entity.mobs.polorbear.RideablePolarBear;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellEntity;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.FireworkWarnEntity;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileEntity;
import org.syrora.interlace_spellweaves.entity.spells.rushvex.RushVexEntity;
import org.syrora.interlace_spellweaves.entity.spells.stake.StakeEntity;
import org.syrora.interlace_spellweaves.entity.spells.tracking_arrow.TrackMagicArrow;
import org.syrora.interlace_spellweaves.entity.spells.eldritch_brew.EldritchBrewEntity;

public class RegistryEntity {
    /**
     * Must stay above the entry fields, which call ENTITIES.register while the class initializes
     * in text order; moved below them, that first call would meet null.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "iss_csw");

    /**
     * Calling this first initializes the class, which queues every entry below before the register
     * joins the bus. Entries added by another ENTITIES.register call after registration has fired
     * are refused with an exception, and a repeated name is refused too.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    /**
     * Every entry follows one pattern: the registered name is the type's id, the constructor
     * reference is the factory the game calls for a fresh instance of that type, the MobCategory
     * files it for spawn counting, the two floats go to m_20699_, and the string given to m_20712_
     * is iss_csw, a colon and the same name, as in iss_csw:mana_projectile. Keep that string in
     * step with the name when adding or renaming an entry.
     */
    public static final RegistryObject<EntityType<ManaProjectileEntity>> MANA_ENTITY = ENTITIES.register("mana_projectile",
            () -> EntityType.Builder.<ManaProjectileEntity>m_20704_(ManaProjectileEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:mana_projectile"));
    public static final RegistryObject<EntityType<TrackMagicArrow>> TRACK_MAGIC_ARROW = ENTITIES.register("track_magic_arrow",
            () -> EntityType.Builder.<TrackMagicArrow>m_20704_(TrackMagicArrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:track_magic_arrow"));
    public static final RegistryObject<EntityType<StakeEntity>> STAKE_ENTITY = ENTITIES.register("stake",
            () -> EntityType.Builder.<StakeEntity>m_20704_(StakeEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:stake"));
    public static final RegistryObject<EntityType<CloneSpellEntity>> SPELL_CLONE = ENTITIES.register("spell_clone",
            () -> EntityType.Builder.<CloneSpellEntity>m_20704_(CloneSpellEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("iss_csw:spell_clone"));
    /**
     * SENTRY and SUMMONED_SENTRY share category and floats but are two types with two ids, so code
     * that tests an entity's type sees them apart and each needs its own renderer binding.
     */
    public static final RegistryObject<EntityType<SentryEntiyEnemy>> SENTRY = ENTITIES.register("sentry",
            () -> EntityType.Builder.<SentryEntiyEnemy>m_20704_(SentryEntiyEnemy::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("iss_csw:sentry"));
    public static final RegistryObject<EntityType<SummonedSentryEntiy>> SUMMONED_SENTRY = ENTITIES.register("summoned_sentry",
            () -> EntityType.Builder.<SummonedSentryEntiy>m_20704_(SummonedSentryEntiy::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("iss_csw:summoned_sentry"));
    public static final RegistryObject<EntityType<SpellWarderEntity>> SPELL_WARDER = ENTITIES.register("spell_warder",
            () -> EntityType.Builder.<SpellWarderEntity>m_20704_(SpellWarderEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("iss_csw:spell_warder"));
    public static final RegistryObject<EntityType<FireworkWarnEntity>> FIREWORK_WARN = ENTITIES.register("firework_warn",
            () -> EntityType.Builder.<FireworkWarnEntity>m_20704_(FireworkWarnEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:firework_warn"));
    public static final RegistryObject<EntityType<FrostboneEntity>> FROSTBONE = ENTITIES.register("frostbone",
            () -> EntityType.Builder.<FrostboneEntity>m_20704_(FrostboneEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("iss_csw:frostbone"));
    /**
     * The only CREATURE entry; each of the other twenty is MISC or MONSTER.
     */
    public static final RegistryObject<EntityType<RideablePolarBear>> SUMMONED_POLAR_BEAR = ENTITIES.register("summoned_polar_bear",
            () -> EntityType.Builder.<RideablePolarBear>m_20704_(RideablePolarBear::new, MobCategory.CREATURE).m_20699_(1.4F, 1.4F).m_20712_("iss_csw:summoned_polar_bear"));
    /**
     * Field name and id differ here: the id is rush_vex, not vex. Likewise NAMELESS registers
     * nameless_wizards, CREEPER_HEAD_PROJECTILE registers creeper_head and ICE_SLASH registers
     * ice_slash for IceStrikeEntity; Java code goes by the field, while commands and saved data go
     * by the id.
     */
    public static final RegistryObject<EntityType<RushVexEntity>> VEX = ENTITIES.register("rush_vex",
            () -> EntityType.Builder.<RushVexEntity>m_20704_(RushVexEntity::new, MobCategory.MONSTER).m_20699_(0.4F, 0.8F).m_20712_("iss_csw:rush_vex"));
    public static final RegistryObject<EntityType<NamelessWizardsEntity>> NAMELESS = ENTITIES.register("nameless_wizards",
            () -> EntityType.Builder.<NamelessWizardsEntity>m_20704_(NamelessWizardsEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("iss_csw:nameless_wizards"));
    /**
     * A MISC type that ClientSetup draws with NoopRenderer, like FIRE_FLYS, ICE_SLASH and TP_MARK.
     */
    public static final RegistryObject<EntityType<SummonNamelessWizards>> SUMMON_NAMELESS = ENTITIES.register("summon_nameless",
            () -> EntityType.Builder.<SummonNamelessWizards>m_20704_(SummonNamelessWizards::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("iss_csw:summon_nameless"));
    public static final RegistryObject<EntityType<NamelessMagicArrow>> SMALL_MAGIC_ARROW = ENTITIES.register("small_magic_arrow",
            () -> EntityType.Builder.<NamelessMagicArrow>m_20704_(NamelessMagicArrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:small_magic_arrow"));
    /**
     * CREEPER_HEAD_PROJECTILE and CREEPER_HEAD_R_PROJECTILE are separate types; ClientSetup draws
     * the first with ManaProjectileRenderer and the second with CreeperRocketRenderer.
     */
    public static final RegistryObject<EntityType<CreeperChainEntiy>> CREEPER_HEAD_PROJECTILE = ENTITIES.register("creeper_head",
            () -> EntityType.Builder.<CreeperChainEntiy>m_20704_(CreeperChainEntiy::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:creeper_head"));
    public static final RegistryObject<EntityType<CreeperChainRocketEntiy>> CREEPER_HEAD_R_PROJECTILE = ENTITIES.register("creeper_head_rocket",
            () -> EntityType.Builder.<CreeperChainRocketEntiy>m_20704_(CreeperChainRocketEntiy::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:creeper_head_rocket"));
    public static final RegistryObject<EntityType<FireflysEntity>> FIRE_FLYS = ENTITIES.register("fireflys",
            () -> EntityType.Builder.<FireflysEntity>m_20704_(FireflysEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:fireflys"));
    public static final RegistryObject<EntityType<IceStrikeEntity>> ICE_SLASH = ENTITIES.register("ice_slash",
            () -> EntityType.Builder.<IceStrikeEntity>m_20704_(IceStrikeEntity::new, MobCategory.MISC).m_20699_(2.0F, 0.5F).m_20712_("iss_csw:ice_slash"));
    public static final RegistryObject<EntityType<TpMarkEntity>> TP_MARK = ENTITIES.register("tp_mark",
            () -> EntityType.Builder.<TpMarkEntity>m_20704_(TpMarkEntity::new, MobCategory.MISC).m_20699_(1.0F, 0.5F).m_20712_("iss_csw:tp_mark"));
    /**
     * The widest float pair of the register, 2.2F and 3.8F, against 0.5F and 0.5F for most
     * projectiles and 0.25F for the brew below.
     */
    public static final RegistryObject<EntityType<MithrilGolemEntity>> MITHRIL_GOLEM = ENTITIES.register("mithril_golem",
            () -> EntityType.Builder.<MithrilGolemEntity>m_20704_(MithrilGolemEntity::new, MobCategory.MONSTER).m_20699_(2.2F, 3.8F).m_20712_("iss_csw:mithril_golem"));
    public static final RegistryObject<EntityType<EldritchBrewEntity>> ELDRITCH_BREW = ENTITIES.register("eldritch_brew",
            () -> EntityType.Builder.<EldritchBrewEntity>m_20704_(EldritchBrewEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("iss_csw:eldritch_brew"));
}
