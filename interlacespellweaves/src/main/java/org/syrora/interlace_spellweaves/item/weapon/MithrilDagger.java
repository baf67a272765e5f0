/*
 * A magic sword with THROW_SPELL at level 7 that, through IEventWeapon's onDamage hook, gives the
 * attacker mana equal to the damage amount. It repairs with mithril ingots and puts a gold tooltip
 * line before the superclass's.
 */
package org.syrora.interlace_spellweaves.item.weapon;

import io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.item.interfaces.IEventWeapon;

public class MithrilDagger extends MagicSwordItem implements IEventWeapon {
    public <T extends Tier & IronsWeaponTier> MithrilDagger(T pTier, Item.Properties pProperties) {
        super(pTier, pProperties, SpellDataRegistryHolder.of(
                new SpellDataRegistryHolder(SpellRegistry.THROW_SPELL, 7)
        ));
    }

    @Override
    public void onDamage(ItemStack itemStack, LivingDamageEvent event, LivingEntity attacker) {
        MagicData magicData = MagicData.getPlayerMagicData(attacker);
        DamageSource source = event.getSource();
        // The method gives nothing when the attacker has no MagicData or the source matches
        // m_269014_.
        if (magicData == null || source.m_269014_()) {
            return;
        }
        // The event's amount is added as mana one-for-one, so 6.5 damage grants 6.5 mana.
        magicData.addMana(event.getAmount());
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.iss_csw.mithril_dagger").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, world, tooltip, flag);
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Only MITHRIL_INGOT repairs it, and the toRepair stack is ignored.
        return repair.m_150930_(ItemRegistry.MITHRIL_INGOT.get());
    }
}
