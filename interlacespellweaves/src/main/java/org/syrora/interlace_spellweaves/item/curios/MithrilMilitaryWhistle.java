/*
 * Makes a necklace curio that is also used from the hand. When m_5922_ runs on the server it plays
 * the whistle sound and then takes one of two branches. If the player carries
 * RegistryEffect.WANTED, that effect is removed and RaidSquadManager starts a raid. Otherwise the
 * player gets MobEffects.f_19594_. In both branches the player then gets f_19600_ and a 600-tick
 * cooldown on this item. While the item registered as RegistryItem.WHISTLE is equipped,
 * handleAbility denies f_19594_ to server players. Equipping this curio strips any f_19594_
 * already present, so that effect and the worn whistle exclude each other.
 */
package org.syrora.interlace_spellweaves.item.curios;

import io.redspace.ironsspellbooks.compat.Curios;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.curios.SimpleDescriptiveCurio;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.raidsquad.RaidSquadManager;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.registries.RegistrySound;

import top.theillusivec4.curios.api.SlotContext;

@Mod.EventBusSubscriber
public class MithrilMilitaryWhistle extends SimpleDescriptiveCurio {

    public MithrilMilitaryWhistle() {
        super(ItemPropertiesHelper.equipment().m_41487_(1).m_41497_(Rarity.RARE), Curios.NECKLACE_SLOT);
    }

    @NotNull
    public UseAnim m_6164_(ItemStack itemStack) {
        return UseAnim.BOW;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        super.onEquip(slotContext, prevStack, stack);
        // Removes any f_19594_ already on the wearer, because handleAbility only blocks new
        // applications and cannot remove an effect that is already active.
        slotContext.entity().m_21195_(MobEffects.f_19594_);
    }

    @SubscribeEvent
    public static void handleAbility(MobEffectEvent.Applicable event) {
        // Other effects pass untouched; for f_19594_, entities that are not a ServerPlayer return
        // early and can still receive it.
        if (event.getEffectInstance().m_19544_().equals(MobEffects.f_19594_)) {
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            CurioBaseItem whistle = RegistryItem.WHISTLE.get();
            // DENY blocks the effect from applying; when the whistle is not worn the event's
            // result is left as it was.
            if (whistle.isEquippedBy(player)) event.setResult(Event.Result.DENY);
        }
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Returning false stops use from equipping the item, so use from the hand always reaches
        // the whistle action in m_7203_ and m_5922_.
        return false;
    }

    public int m_8105_(@NotNull ItemStack itemStack) {
        return 40;
    }

    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand) {
        // m_6672_ starts using the held stack, and the game calls m_5922_ only after that use
        // completes.
        player.m_6672_(interactionHand);
        return InteractionResultHolder.m_19096_(player.m_21120_(interactionHand));
    }

    @NotNull
    public ItemStack m_5922_(@NotNull ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // All effects, raids and cooldowns happen only when level.f_46443_ is false and both the
        // level and the entity are server types; otherwise the stack is returned with no effect.
        if (!level.f_46443_) {
            if (level instanceof ServerLevel serverLevel && livingEntity instanceof ServerPlayer serverPlayer) {
                SoundEvent soundEvent = RegistrySound.WHISTLE.get();
                // The sound is played with volume 14.0F and pitch 1.0F.
                serverPlayer.m_5496_(soundEvent, 14.0F, 1.0F);
                if (serverPlayer.m_21023_(RegistryEffect.WANTED.get())) {
                    // WANTED is removed before the raid starts, so a repeated use starts no second
                    // raid unless WANTED is applied again.
                    serverPlayer.m_21195_(RegistryEffect.WANTED.get());
                    RaidSquadManager.startRaid(serverLevel, serverPlayer);
                    if (!serverPlayer.m_9236_().m_5776_()) {
                        // Looks up the advancement iss_csw:main/courting_disaster; requireNonNull
                        // throws if m_20194_ returns null, and an advancement id that is not found
                        // skips the award.
                        Advancement advancement = Objects.requireNonNull(serverPlayer.m_20194_()).m_129889_().m_136041_(ResourceLocation.fromNamespaceAndPath("iss_csw", "main/courting_disaster"));
                        if (advancement != null) {
                            AdvancementProgress advancementProgress = serverPlayer.m_8960_().m_135996_(advancement);
                            // Each remaining criterion is awarded only while the advancement is
                            // incomplete, so later raids award nothing again.
                            if (!advancementProgress.m_8193_()) {
                                for (String criterion : advancementProgress.m_8219_()) {
                                    serverPlayer.m_8960_().m_135988_(advancement, criterion);
                                }
                            }
                        }
                    }
                } else {
                    // Lasts 4000 ticks at amplifier 0, granted only in the branch without WANTED.
                    serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 4000, 0));
                }
                // Both branches end here: f_19600_ for 4000 ticks at amplifier 1, then a 600-tick
                // cooldown on this item.
                serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 4000, 1));
                serverPlayer.m_36335_().m_41524_(this, 600);
            }
        }
        // Returns the same stack unchanged, so using the whistle consumes nothing.
        return itemStack;
    }

    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        // The green info line is added before the parent adds its slot lines, so it appears above
        // them.
        tooltips.add(Component.m_237115_("item.iss_csw.mithril_military_whistle.info").m_130940_(ChatFormatting.GREEN));
        return super.getSlotsTooltip(tooltips, stack);
    }
}
