/*
 * Forge event handlers that reshape damage and patrol spawns. Handlers at HIGHEST priority pass
 * attack, hurt and damage events to an IEventWeapon in the m_21205_() stack and to an
 * IEventEntity, taking both from the LivingEntity returned by source.m_7639_(), before
 * lower-priority handlers see the amount. LOWEST-priority handlers then apply final changes to
 * that amount. The mod's BeforeHurtEvent and AfterHurtEvent handlers add bonuses, split damage
 * with a mount and clamp the wizard's damage, and patrol spawns may be swapped for a sentry.
 */
package org.syrora.interlace_spellweaves.event;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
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
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemEntity;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.DefenceMount;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.IEventEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.item.interfaces.IEventWeapon;
import org.syrora.interlace_spellweaves.util.ModTags;
import org.syrora.interlace_spellweaves.util.health_math.HealthCalculation;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityEvent {
    /**
     * Runs after ItemDamageEvent on the same event, so the wizard's reductions scale whatever the
     * weapon and entity hooks already set.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event){
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        float amount = event.getAmount();
        if(entity instanceof NamelessWizardsEntity wizard){
            // Branches are checked in order, so a spell source whose m_7639_() and m_7640_() are
            // the same object still takes the spell rate, not 0.5.
            if(source instanceof SpellDamageSource || source.m_269533_(ModTags.IS_MAGIC)){
                amount *= 0.8f;
            }
            else if(source.m_7639_() == source.m_7640_()){
                amount *= 0.5f;
            }
            else if(source.m_7640_() instanceof AbstractArrow || source.m_7640_() instanceof WitherSkull){
                amount *= 0.7f;
            }
            else{
                amount *= 0.3f;
            }
            // The two multipliers stack: 10 magic damage becomes 8, then 5.6 in phase 2 or 6.4
            // otherwise when m_146890_() is false.
            if(!entity.m_146890_()){
                amount *= wizard.getIsPhase2() ? 0.7f : 0.8f;
            }

            event.setAmount(amount);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ItemAttackEvent(LivingAttackEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living){
            if(living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onAttack(living.m_21205_(), event, living);
            }
            if(living instanceof IEventEntity entity){
                entity.onAttack(living, event);
            }
        }
    }
    /**
     * Each of the three HIGHEST hooks calls the weapon first and the entity second, so the entity
     * sees any amount the weapon changed.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtEvent(LivingHurtEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living){
            if(living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onHurt(living.m_21205_(), event, living);
            }
            if(living instanceof IEventEntity entity){
                entity.onHurt(living, event);
            }
        }
    }
    /**
     * LOWEST priority makes onHurtLast and the golem bonus the last changes to the hurt amount,
     * after onHurtEvent and any other handlers.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLastEvent(LivingHurtEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living){
            if(living instanceof IEventEntity entity){
                entity.onHurtLast(living, event);
            }
            if(living.m_20202_() instanceof MithrilGolemEntity){
                // The bonus scales with the target's m_21233_(), not the attacker's: a target at
                // 200 gives +20 on top of the current amount.
                event.setAmount(event.getAmount()+0.1f*event.getEntity().m_21233_());
            }
        }
    }
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void ItemDamageEvent(LivingDamageEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living){
            if(living.m_21205_().m_41720_() instanceof IEventWeapon weapon){
                weapon.onDamage(living.m_21205_(), event, living);
            }
            if(living instanceof IEventEntity entity){
                entity.onDamage(living, event);
            }
        }
    }
    @SubscribeEvent
    public static void onPatrolJoin(MobSpawnEvent.FinalizeSpawn event) {
        LivingEntity entity = event.getEntity(); // 获取事件中的实体。

        // A sentry spawned as a patrol is never replaced in turn, and only PATROL spawns are
        // considered.
        if (event.getSpawnType() != MobSpawnType.PATROL || entity instanceof SentryEntiyEnemy)
            return;
        if (!(entity instanceof PatrollingMonster)) // 检查生物是否为PatrollingMonster。
            return;
        if (entity.f_19853_ instanceof ServerLevel level) { // 确保事件中的世界为服务器世界。
            var data = WorldSavedData.get(level);
            // When the saved-data flag is off, every patrol spawns normally.
            if(!data.isWillSpawnSentry())return;
            // When m_188499_() returns true the original monster spawns unchanged; otherwise it is
            // replaced.
            if (entity.m_217043_().m_188499_())
                return;
            // Both flags are set so the event stops and the original monster is not spawned.
            event.setCanceled(true);
            event.setSpawnCancelled(true);

            SentryEntiyEnemy sentry = new SentryEntiyEnemy(level); // 创建哨兵的新实例。
            sentry.m_33075_(true);//显示为旗帜
            sentry.m_33068_();
            // The sentry takes the exact coordinates of the replaced monster.
            sentry.m_6034_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_()); // 设置位置。
            sentry.m_6518_(level, level.m_6436_(sentry.m_20183_()), MobSpawnType.PATROL, null, null); // 完成生成处理。
            level.m_7967_(sentry);
        }
    }

    @SubscribeEvent
    public static void onBefroeHurt(BeforeHurtEvent event){
        if(event.getSource().m_7639_() instanceof LivingEntity living){
            // A positive attribute value is added flat: 6 damage with a value of 4 becomes 10.
            if(living.m_21133_(RegistryAttribute.POWER_IMPROVE.get())>0){
                event.setAmount((float)(event.getAmount()+living.m_21133_(RegistryAttribute.POWER_IMPROVE.get())));
            }
            if(living instanceof NamelessWizardsEntity wizardsEntity){
                // The wizard's extra damage applies to every target except players.
                if(!(event.getEntity() instanceof Player)){
                    event.setAmount(event.getAmount()+wizardsEntity.addDamage);
                }
            }
        }
        LivingEntity entity = event.getEntity();
        // Runs after the bonuses, so the split uses the boosted amount: 10 becomes 8 sent to the
        // mount with the same source and 2 kept by the rider.
        if(entity.m_20202_() instanceof DefenceMount && entity.m_20202_() instanceof LivingEntity mount){
            mount.m_6469_(event.getSource(),event.getAmount()*0.8f);
            event.setAmount(event.getAmount()*0.2f);
        }



    }

    @SubscribeEvent
    public static void onAfterHurt(AfterHurtEvent event){
        if(event.getEntity() instanceof NamelessWizardsEntity wizard){
            float amount = event.getAmount();
            if(wizard.getIsPhase2()){
                // Phase 2 subtracts 0.3 × m_21230_(), keeps at least 0.5, then caps at m_21233_()
                // × hurtLimit: 20 with m_21230_() 10 gives 17, and a cap of 100 × 0.1 lowers it to
                // 10.
                amount = (float)Math.min(Math.max(0.5,amount - wizard.m_21230_()*0.3),
                        wizard.m_21233_()* NameLessWizardConfig.hurtLimit);
            }
            else{
                amount = (float)Math.min(amount,wizard.m_21233_()* NameLessWizardConfig.hurtLimit);
            }

            // Sources the datapack marks as bypass skip the 30-tick cooldown but are still clamped
            // and counted.
            if(!BypassHurtConfig.isBypass(event.getSource())){
                wizard.setDamagecooldown(30);
            }

            wizard.setRangeAllow(false);
            // Existence grows by the clamped amount, not the raw one, and is stored as the
            // encrypted decimal string of the new total.
            wizard.setExistence(HealthCalculation.encrypt(String.valueOf(wizard.getExistence()+amount)));
            event.setAmount(amount);
        }
    }

}
