/*
 * A stronger Goety vindicator servant that spawns holding the mod's spellbane greatblade, raises
 * its configured health, armor and damage, and takes reduced damage from projectiles and
 * magic-tagged sources. Its owner can also hand it a new greatblade. The hurt override only
 * rescales the amount before passing it to the parent class. The interaction override handles only
 * the greatblade case, refuses axes and vindicator weapons, and leaves every other interaction to
 * the parent.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally;

import com.Polarice3.Goety.api.items.magic.IWand;
import com.Polarice3.Goety.common.entities.ally.illager.VindicatorServant;
import com.Polarice3.Goety.common.entities.neutral.Owned;
import com.Polarice3.Goety.config.AttributesConfig;
import com.Polarice3.Goety.utils.MobUtil;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.item.weapon.SpellbaneGreatblade;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.ModTags;

public class SuperVindicatorServant extends VindicatorServant {

    public SuperVindicatorServant(EntityType<? extends Owned> type, Level worldIn) {
        super(type, worldIn);
    }

    @Override
    public void setConfigurableAttributes(){
        // Scales the configured vindicator-servant values: with a configured health of 24, armor 2
        // and damage 5, this gives 96 health, 7 armor and 7 damage.
        MobUtil.setBaseAttributes(this.m_21051_(Attributes.f_22276_), AttributesConfig.VindicatorServantHealth.get() * 4.0);
        MobUtil.setBaseAttributes(this.m_21051_(Attributes.f_22284_), AttributesConfig.VindicatorServantArmor.get() + 5);
        MobUtil.setBaseAttributes(this.m_21051_(Attributes.f_22281_), AttributesConfig.VindicatorServantDamage.get() * 1.4f);
    }

    /**
     * On spawn, equips the spellbane greatblade in the main hand and sets that slot's drop chance
     * to 0.0.
     */
    protected void m_213945_(RandomSource random, DifficultyInstance difficultyInstance) {
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.SPELL_BANE.get()));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Both reductions stack: a 10-point hit from a projectile whose source also carries the
        // magic tag becomes 10 × 0.75 × 0.8 = 6 before the parent class applies it.
        if(pSource.m_7640_() instanceof Projectile){
            pAmount *= 0.75F;
        }

        if(pSource.m_269533_(ModTags.IS_MAGIC)){
            pAmount *= 0.8F;
        }
        return super.m_6469_(pSource, pAmount);
    }
    /**
     * The builder uses twice the configured health and damage and the same +5 armor bonus,
     * alongside fixed values of 0.35 and 12.0; a configured health of 24 gives 48 here.
     */
    public static AttributeSupplier.Builder setCustomAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35F).m_22268_(Attributes.f_22277_, 12.0)
                .m_22268_(Attributes.f_22276_, AttributesConfig.VindicatorServantHealth.get() * 2.0).m_22268_(Attributes.f_22284_, AttributesConfig.VindicatorServantArmor.get() + 5).
                m_22268_(Attributes.f_22281_, AttributesConfig.VindicatorServantDamage.get() * 2.0);
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        Item item = itemstack.m_41720_();
        ItemStack oldWeapon = this.m_21205_();
        // Only the true owner, with no wand in the off hand, gets the custom handling; any other
        // player, or a servant with no owner, goes straight to the parent interaction.
        if (this.getTrueOwner() != null) {
            if (pPlayer == this.getTrueOwner()) {
                if (!(pPlayer.m_21206_().m_41720_() instanceof IWand)){
                    // Axes and items carrying either tag are refused outright, so the parent's own
                    // weapon handling never receives them.
                    if (item instanceof AxeItem || itemstack.m_204117_(ItemTags.f_271207_) || itemstack.m_204117_(com.Polarice3.Goety.init.ModTags.Items.VINDICATOR_WEAPONS)) {
                        return InteractionResult.FAIL;
                    } else if (item instanceof SpellbaneGreatblade) {
                        this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
                        // The copy is taken before the held stack is shrunk below, so a single
                        // held blade is still equipped rather than an emptied stack. The old
                        // weapon captured at the top is dropped after the swap.
                        this.m_8061_(EquipmentSlot.MAINHAND, itemstack.m_41777_());
                        this.dropEquipment(EquipmentSlot.MAINHAND, oldWeapon);
                        this.m_21508_(EquipmentSlot.MAINHAND);
                        // Seven particles spawn around the servant, each with random velocities
                        // scaled by 0.02.
                        for(int i = 0; i < 7; ++i) {
                            double xSpeed = this.f_19796_.m_188583_() * 0.02D;
                            double ySpeed = this.f_19796_.m_188583_() * 0.02D;
                            double zSpeed = this.f_19796_.m_188583_() * 0.02D;
                            this.f_19853_.m_7106_(ParticleTypes.f_123748_, this.m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D), xSpeed, ySpeed, zSpeed);
                        }

                        // When the abilities flag f_35937_ is false, one blade is removed from the
                        // player's held stack.
                        if (!pPlayer.m_150110_().f_35937_) {
                            itemstack.m_41774_(1);
                        }

                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }

        return super.m_6071_(pPlayer, pHand);
    }
}
