package org.syrora.interlace_spellweaves.event;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.syrora.interlace_spellweaves.api.event.AfterHurtEvent;
import org.syrora.interlace_spellweaves.api.event.BeforeHurtEvent;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.config.NameLessWizardConfig;
import org.syrora.interlace_spellweaves.datapack.BypassHurtConfig;
import org.syrora.interlace_spellweaves.dimension.WorldSavedData;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.IEventEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.item.interfaces.IEventWeapon;
import org.syrora.interlace_spellweaves.util.ModTags;
import org.syrora.interlace_spellweaves.util.health_math.HealthCalculation;

@Mod.EventBusSubscriber(modid = "iss_csw",bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityEvent{

    // 非魔法伤害减伤
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event){
        // LOWEST priority makes these multipliers apply to the amount left after the HIGHEST
        // damage hooks and other listeners.
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        float damage = event.getAmount();


        if (entity instanceof NamelessWizardsEntity ent){
            // For non-magic damage whose direct entity differs from the causer, arrows and wither
            // skulls take ×0.7 and everything else ×0.3. Direct hits, and damage with no entity at
            // all, take ×0.5. Magic damage takes ×0.8.
            if (!(source instanceof SpellDamageSource) && !source.m_269533_(ModTags.IS_MAGIC)){
                if (source.m_7640_() != source.m_7639_()){
                    if (source.m_7640_() instanceof AbstractArrow || source.m_7640_() instanceof WitherSkull) damage *= 0.7f;
                    else damage *= 0.3f;
                } else damage *= 0.5f;
            }
            else damage *= 0.8f;

            if (!entity.m_146890_()){
                // This applies only while m_146890_ is false. A 10 damage melee hit in phase 2
                // becomes 10 × 0.5 × 0.7 = 3.5. An arrow in phase 1 becomes 10 × 0.7 × 0.8 = 5.6.
                float multiplier = ent.getIsPhase2() ? 0.7f : 0.8f;
                damage *= multiplier;
            }

            event.setAmount(damage);
        }

    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ItemAttackEvent(LivingAttackEvent event) {
        // The main-hand weapon hook runs before the entity hook, and an attacker that is both gets
        // both calls. HIGHEST lets them change or cancel the event before other listeners.
        if (event.getSource().m_7639_() instanceof LivingEntity living){
            if (living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onAttack(living.m_21205_(),event,living);
            }
            if (living instanceof IEventEntity entity){
                entity.onAttack(living,event);
            }
        }

    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtEvent(LivingHurtEvent event){
        if (event.getSource().m_7639_() instanceof LivingEntity living){
            if (living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onHurt(living.m_21205_(),event,living);
            }
            if (living instanceof IEventEntity entity){
                entity.onHurt(living,event);
            }

        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLastEvent(LivingHurtEvent event){
        // LOWEST priority means onHurtLast sees the amount after every other hurt listener.
        if (event.getSource().m_7639_() instanceof LivingEntity living){
            if (living instanceof IEventEntity entity){
                entity.onHurtLast(living,event);
            }
        }
    }


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ItemDamageEvent(LivingDamageEvent event){
        if (event.getSource().m_7639_() instanceof LivingEntity living){
            if (living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onDamage(living.m_21205_(),event,living);
            }
            if (living instanceof IEventEntity entity){
                entity.onDamage(living,event);
            }

        }
    }



    @SubscribeEvent
    public static void onPatrolJoin(MobSpawnEvent.FinalizeSpawn event){
        LivingEntity entity = event.getEntity();
        if (event.getSpawnType() != MobSpawnType.PATROL) return;
        // Sentries themselves are left alone here.
        if (entity instanceof SentryEntiyEnemy) return;
        if (!(entity instanceof PatrollingMonster)) return;
        if (entity.f_19853_ instanceof ServerLevel level){
            WorldSavedData data = WorldSavedData.get(level);
            if (!data.isWillSpawnSentry())return;
            // Only when the saved-data flag is set, about half of patrol spawns are replaced by a
            // sentry at the same position.
            if (entity.m_217043_().m_188499_())return;
            event.setCanceled(true);
            SentryEntiyEnemy enemy = new SentryEntiyEnemy(level);
            enemy.m_33075_(true);
            enemy.m_33068_();
            enemy.m_6034_(event.getEntity().m_20185_(),event.getEntity().m_20186_(),event.getEntity().m_20189_());
            enemy.m_6518_(level, level.m_6436_(enemy.m_20183_()), MobSpawnType.PATROL,null,null);
        }

    }

    @SubscribeEvent
    public static void onBefroeHurt(BeforeHurtEvent event){
        if (event.getSource().m_7639_() instanceof LivingEntity living){
            if (living.m_21133_(RegistryAttribute.POWER_IMPROVE.get()) > 0){
                // POWER_IMPROVE adds a flat bonus, so base 6 with attribute 2 becomes 8. The
                // boss's addDamage bonus applies only against non-players.
                event.setAmount((float) (event.getAmount() + living.m_21133_(RegistryAttribute.POWER_IMPROVE.get())));
            }
            if (living instanceof NamelessWizardsEntity wizardsEntity && !(event.getEntity() instanceof Player))
                event.setAmount(event.getAmount() + wizardsEntity.addDamage);
        }

    }

    //公共血条调控
    @SubscribeEvent
    public static void onAfterHurt(AfterHurtEvent event){
        if (event.getEntity() instanceof NamelessWizardsEntity wizard){
            float damage = event.getAmount();
            if (wizard.getIsPhase2()){
                // Phase 2 subtracts m_21230_ with a floor of 0.5: 20 against 12 gives 8, and
                // against 25 gives 0.5. Both phases cap a hit at max health × hurtLimit, so with
                // 1000 and a hurtLimit of 0.05 the cap is 50.
                damage = (float) Math.min(Math.max(0.5,damage - wizard.m_21230_()), wizard.m_21233_() * NameLessWizardConfig.hurtLimit);
            }else {
                damage = (float) Math.min(damage, wizard.m_21233_() * NameLessWizardConfig.hurtLimit);
            }
            // Bypass sources leave the damage cooldown unchanged.
            if (!BypassHurtConfig.isBypass(event.getSource()))wizard.setDamagecooldown(30);
            wizard.setRangeAllow(false);
            // Existence accumulates the capped damage and is stored only in its encrypted string
            // form.
            wizard.setExistence(HealthCalculation.encrypt(String.valueOf(wizard.getExistence() + damage)));
        }

    }


}
