/*
 * A Pillager subclass that is equipped at spawn with a MITHRIL_CROSSBOW and a trimmed HEAD item,
 * with its own goals and attributes. Its charging state is kept in a synced boolean that m_33309_
 * reads and m_6136_ writes. m_6504_ turns the mob toward the target and delegates to m_32336_.
 * That method fires through MithrilCrossbow.performMithrilShooting for a MithrilCrossbow, or
 * through CrossbowItem.m_40887_ for any other crossbow. m_7307_ groups these mobs with each other
 * and with living entities of MobType.f_21643_ only when m_5647_() is null on both sides.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraft.world.item.armortrim.TrimMaterials;
import net.minecraft.world.item.armortrim.TrimPatterns;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.item.weapon.MithrilCrossbow;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

public class AbstractEliteSentryEntiy extends Pillager {

    /**
     * Registered against this class and given false in m_8097_; SynchedEntityData carries the
     * value between server and client.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW = SynchedEntityData.m_135353_(AbstractEliteSentryEntiy.class, EntityDataSerializers.f_135035_);

    /**
     * m_6504_ passes this to m_32336_ in place of its own pVelocity, and only the plain crossbow
     * branch uses it.
     */
    private static final float CROSSBOW_POWER = 2.2f;
    public AbstractEliteSentryEntiy(EntityType<? extends Pillager> entityType, Level level) {
        super(entityType, level);
    }


    @Override
    protected void m_8099_() {
        super.m_8099_();
        // These goals are added after the parent's, alongside whatever it registered; lower
        // numbers take precedence in the goal selector.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new Raider.HoldGroundAttackGoal(this, this, 15.0F));
        this.f_21345_.m_25352_(3, new RangedCrossbowAttackGoal(this,1.2D, 12F));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 20f, 1.0f));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 20F));
    }

    /**
     * Starts from Monster.m_33035_ and sets eight attributes; the builder must be registered for
     * the entity type to take effect.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22276_, 40D)
                .m_22268_(Attributes.f_22281_, 4D)
                .m_22268_(Attributes.f_22282_, 1.5D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22284_, 4D)
                .m_22268_(Attributes.f_22285_, 4D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_CHARGING_CROSSBOW, false);
    }

    // charges crossbows / attack
    @Override
    public boolean m_33309_() {
        return this.f_19804_.m_135370_(IS_CHARGING_CROSSBOW);
    }

    @Override
    public void m_6136_(boolean pIsCharging) {
        this.f_19804_.m_135381_(IS_CHARGING_CROSSBOW, pIsCharging);
    }

    public void m_6504_(LivingEntity pTarget, float pVelocity) {
        // Offset from this entity to the target, built from the same coordinate getters on both;
        // adding it to m_146892_() gives the point passed with the EYES anchor.
        Vec3 toTargetEyes = new Vec3(pTarget.m_20185_() - this.m_20185_(), pTarget.m_20188_() - this.m_20188_(), pTarget.m_20189_() - this.m_20189_());
        this.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_146892_().m_82549_(toTargetEyes));
            this.m_32336_(this, CROSSBOW_POWER);
    }

    @Override
    public ItemStack m_6298_(ItemStack standardWeapon) {
        // A MithrilCrossbow as the standard weapon yields a new stack of Items.f_42737_ instead of
        // the parent's result.
        if (standardWeapon.m_41720_() instanceof MithrilCrossbow) {
            return new ItemStack(Items.f_42737_);
        }

        return super.m_6298_(standardWeapon);
    }

    public void m_32336_(@NotNull LivingEntity pShooter, float pVelocity) {
        // Picks the hand holding any CrossbowItem; the stack in that hand goes to whichever
        // shooting path runs.
        InteractionHand interactionhand = ProjectileUtil.getWeaponHoldingHand(pShooter, item -> item instanceof CrossbowItem);
        ItemStack itemstack = pShooter.m_21120_(interactionhand);
        // Checked before the general CrossbowItem branch so a MithrilCrossbow takes its own path;
        // a shooter holding neither fires nothing but still reaches m_5847_.
        if(pShooter.m_21093_(item -> item.m_41720_() instanceof MithrilCrossbow)){
            MithrilCrossbow.performMithrilShooting(pShooter.m_9236_(), pShooter, interactionhand, itemstack);
        } else if (pShooter.m_21093_(item -> item.m_41720_() instanceof CrossbowItem)) {
            // The last argument is 14 - 4 * m_19028_(), so ids 0, 1, 2 and 3 give 14, 10, 6 and 2.
            CrossbowItem.m_40887_(pShooter.m_9236_(), pShooter, interactionhand, itemstack, pVelocity, (float)(14 - pShooter.m_9236_().m_46791_().m_19028_() * 4));
        }
        this.m_5847_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Equipment is rolled before super.m_6518_, using the accessor's random source and the
        // same difficulty instance.
        RandomSource randomsource = levelAccessor.m_213780_();
        m_213945_(randomsource, difficultyInstance);
        m_213946_(randomsource, difficultyInstance);
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    @Override
    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        super.m_213945_(pRandom, pDifficulty);

        ItemStack chest = new ItemStack(Items.f_42468_);
        ItemStack crossbow = new ItemStack(RegistryItem.MITHRIL_CROSSBOW.get());

        var levelRegistry = m_9236_().m_9598_();
        // The trim is applied only when both registry lookups succeed; if either is absent the
        // item is still equipped, untrimmed.
        levelRegistry.m_175515_(Registries.f_266076_).m_203636_(TrimMaterials.f_266071_).ifPresent((armorTrimMaterialReference -> {
            levelRegistry.m_175515_(Registries.f_266063_).m_203636_(TrimPatterns.f_265866_).ifPresent((armorTrimPatternReference) -> {
                ArmorTrim armorTrim = new ArmorTrim(armorTrimMaterialReference, armorTrimPatternReference);
                ArmorTrim.m_266570_(levelRegistry, chest, armorTrim);
            });
        }));

        // The Items.f_42468_ stack goes into the HEAD slot, whatever the variable name suggests.
        m_8061_(EquipmentSlot.HEAD, chest);
        m_8061_(EquipmentSlot.MAINHAND, crossbow);
        this.m_21409_(EquipmentSlot.HEAD, 0);
    }

    @Override
    public boolean m_7307_(@NotNull Entity other) {
        // Anything the parent already counts stays allied; the two cases below need m_5647_() to
        // be null on both sides, so a non-null value on either gives false.
        if(super.m_7307_(other)) return true;
        if(other instanceof AbstractEliteSentryEntiy) {
            return this.m_5647_() == null && other.m_5647_() == null;
        } else if(other instanceof LivingEntity livingEntity && livingEntity.m_6336_() == MobType.f_21643_) {
            return this.m_5647_() == null && other.m_5647_() == null;
        } else {
            // Any other entity is not allied by this override.
            return false;
        }
    }
}
