/*
 * Reshapes damage dealt by a Player wearing the item registered as RegistryItem.T_SHIRT, through
 * three Forge living-damage listeners that fire for every entity. The listeners use the mod's
 * IDamageEvent and IDamageSource interfaces. The attack listener stores on the source the larger
 * of the event amount and the value already stored. The hurt and damage listeners, at HIGHEST
 * priority, read that stored value back to set a minimum and a new amount. Forge fires attack
 * before hurt before damage, so the stored value is already raised when the later stages read it.
 * While worn, the curio also calls SpellUtil.setAllCooldowns on every tick.
 */
package org.syrora.interlace_spellweaves.item.curios;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.curios.SimpleDescriptiveCurio;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.syrora.interlace_spellweaves.damage.IDamageEvent;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.SpellUtil;

import top.theillusivec4.curios.api.SlotContext;

@Mod.EventBusSubscriber
public class HecateTshirt extends SimpleDescriptiveCurio {

    public HecateTshirt() {
        // Passes the "body" slot identifier to SimpleDescriptiveCurio along with equipment
        // properties of EPIC rarity.
        super(ItemPropertiesHelper.equipment().m_41487_(1).m_41497_(Rarity.EPIC), "body");
    }

    @SubscribeEvent//绑定无法取消事件
    public static void onAttackEvent(LivingAttackEvent event) {
        CurioBaseItem tshirt = RegistryItem.T_SHIRT.get();
        DamageSource damageSource = event.getSource();

        // The pattern match goes on only when the source's m_7639_ entity is a Player wearing the
        // shirt; any other result, null included, leaves the event untouched.
        if (damageSource.m_7639_() instanceof Player player && tshirt.isEquippedBy(player)) {
            // This cast throws ClassCastException unless the event object implements IDamageEvent.
            IDamageEvent damageEvent = (IDamageEvent) event;

            //设置不可取消
            damageEvent.isscsw$setUnCancelable(true);

            // Sources without IDamageSource still become uncancelable, but their armor handling
            // and stored value stay unchanged.
            if (damageSource instanceof IDamageSource extendedSource) {
                //设置旁路护甲
                extendedSource.isscsw$setBypassArmor(true);
                //取最大值作为伤害
                extendedSource.isscsw$setDamageMessage(Math.max(event.getAmount(), extendedSource.isscsw$getDamageMessage()));
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)//绑定无法取消事件
    public static void onHurtEvent(LivingHurtEvent event) {
        CurioBaseItem tshirt = RegistryItem.T_SHIRT.get();
        DamageSource damageSource = event.getSource();

        if (damageSource.m_7639_() instanceof Player player && tshirt.isEquippedBy(player)) {

            //设置不可取消
            ((IDamageEvent) event).isscsw$setUnCancelable(true);

            // Here the incoming amount is discarded: with 10 stored and an add count of 3, the
            // minimum is 10 and the amount becomes 10 + 3 * 2 = 16.
            if (damageSource instanceof IDamageSource extendedSource) {
                //设置旁路护甲
                extendedSource.isscsw$setBypassArmor(true);
                //设置最小伤害
                ((IDamageEvent) event).isscsw$setMinAmount(extendedSource.isscsw$getDamageMessage());
                //设置dm = 伤害 + 2 * 新增伤害(叠加)
                event.setAmount(extendedSource.isscsw$getDamageMessage() + ((IDamageEvent) event).isscsw$getAddCount() * 2);
            }

            //设置额外伤害加成
            ((IDamageEvent) event).isscsw$setMoreAmountAddition(2);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)//绑定无法取消事件
    public static void ItemDamageEvent(LivingDamageEvent event) {
        CurioBaseItem tshirt = RegistryItem.T_SHIRT.get();
        DamageSource damageSource = event.getSource();

        if (damageSource.m_7639_() instanceof Player player && tshirt.isEquippedBy(player)) {

            //设置不可取消
            ((IDamageEvent) event).isscsw$setUnCancelable(true);

            if (damageSource instanceof IDamageSource extendedSource) {
                //设置旁路护甲
                extendedSource.isscsw$setBypassArmor(true);
                //设置最小伤害
                ((IDamageEvent) event).isscsw$setMinAmount(extendedSource.isscsw$getDamageMessage() / 3 * 2);
                //设置dm = 伤害 + 2 * 新增伤害(叠加)
                event.setAmount((Math.max(event.getAmount(), extendedSource.isscsw$getDamageMessage() / 3 * 2)) + ((IDamageEvent) event).isscsw$getAddCount() * 2);
            }

            //设置额外伤害加成
            ((IDamageEvent) event).isscsw$setMoreAmountAddition(2);
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack itemStack) {
        super.curioTick(slotContext, itemStack);
        // Only Player wearers are affected, and only when their level's f_46443_ is false; -2 is
        // passed again on every tick while the item stays equipped.
        if (slotContext.entity() instanceof Player player && !player.f_19853_.f_46443_) {
            SpellUtil.setAllCooldowns(player, -2);
        }
    }

    @Override
    public List<Component> getDescriptionLines(ItemStack itemStack) {
        // Builds three lines from the keys m_5524_() + ".desc0", ".desc1" and ".desc2", each
        // prefixed by a space and coloured yellow, red and blue in that order.
        return List.of(
                Component.m_237113_(" ").m_7220_(Component.m_237115_(m_5524_() + ".desc0")).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)),
                Component.m_237113_(" ").m_7220_(Component.m_237115_(m_5524_() + ".desc1")).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.RED)),
                Component.m_237113_(" ").m_7220_(Component.m_237115_(m_5524_() + ".desc2")).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.BLUE))
        );
    }
}
