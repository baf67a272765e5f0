package org.syrora.interlace_spellweaves.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellEntity;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.FireworkWarnEntity;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileEntity;
import org.syrora.interlace_spellweaves.entity.spells.stake.StakeEntity;
import org.syrora.interlace_spellweaves.entity.spells.tracking_arrow.TrackMagicArrow;

public class RegistryEntity {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "iss_csw");

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    public static final RegistryObject<EntityType<ManaProjectileEntity>> MANA_ENTITY = ENTITIES.register("mana_projectile",
            () -> EntityType.Builder.<ManaProjectileEntity>m_20704_(ManaProjectileEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:mana_projectile"));
    public static final RegistryObject<EntityType<TrackMagicArrow>> TRACK_MAGIC_ARROW = ENTITIES.register("track_magic_arrow",
            () -> EntityType.Builder.<TrackMagicArrow>m_20704_(TrackMagicArrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:track_magic_arrow"));
    public static final RegistryObject<EntityType<StakeEntity>> STAKE_ENTITY = ENTITIES.register("stake",
            () -> EntityType.Builder.<StakeEntity>m_20704_(StakeEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:stake"));
    public static final RegistryObject<EntityType<CloneSpellEntity>> SPELL_CLONE = ENTITIES.register("spell_clone",
            () -> EntityType.Builder.<CloneSpellEntity>m_20704_(CloneSpellEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("iss_csw:spell_clone"));
    public static final RegistryObject<EntityType<SentryEntiyEnemy>> SENTRY = ENTITIES.register("sentry",
            () -> EntityType.Builder.<SentryEntiyEnemy>m_20704_(SentryEntiyEnemy::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("iss_csw:sentry"));
    public static final RegistryObject<EntityType<SpellWarderEntity>> SPELL_WARDER = ENTITIES.register("spell_warder",
            () -> EntityType.Builder.<SpellWarderEntity>m_20704_(SpellWarderEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("iss_csw:spell_warder"));
    public static final RegistryObject<EntityType<FireworkWarnEntity>> FIREWORK_WARN = ENTITIES.register("firework_warn",
            () -> EntityType.Builder.<FireworkWarnEntity>m_20704_(FireworkWarnEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("iss_csw:firework_warn"));
}
