// Stand-in for Minecraft's LivingEntity: Forge's living tick event, health in synched data, attributes, and hurt posting Forge's attack, hurt,
// damage and death events, with invulnerability time and armour; effects that tick and apply their modifiers;
// equipment whose items' attribute modifiers apply in their slot. No movement or AI.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraftforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    /** DATA_HEALTH_ID */
    protected static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** hurtTime */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** deathTime */
    public int f_20919_;
    /** lastHurt */
    protected float f_20898_;
    /** dead */
    protected boolean f_20890_;
    /** useItemRemaining */
    protected int f_20936_;
    private LivingEntity lastHurtByMob;
    /** yBodyRot */
    public float f_20883_;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        m_21153_(m_21233_());
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(f_20961_, 1.0F);
    }

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return f_19804_.m_135370_(f_20961_);
    }

    /** setHealth: clamped to [0, max health]. */
    public void m_21153_(float health) {
        f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(m_21233_(), health)));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** getArmorValue */
    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /**
     * hurt: Forge's LivingAttackEvent first; within the invulnerability time only the part above the last hit lands.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        if (f_19802_ > 10) {
            if (amount <= f_20898_) {
                return false;
            }
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** actuallyHurt: Forge's hurt hook, armour, Forge's damage hook, then health. */
    protected void m_6475_(DamageSource source, float amount) {
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0) {
            return;
        }
        amount = m_21161_(source, amount);
        amount = ForgeHooks.onLivingDamage(this, source, amount);
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    /** getDamageAfterArmorAbsorb */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268490_)) {
            return amount;
        }
        float armor = m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float reduced = Math.max(armor - amount / f, armor * 0.2F);
        return amount * (1.0F - Math.min(reduced, 20.0F) / 25.0F);
    }

    /** die: Forge's LivingDeathEvent can stop it. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_ || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        f_20890_ = true;
    }

    /** addEffect: Forge's MobEffectEvent.Applicable may refuse it; a stronger or longer instance replaces the one it has. */
    public boolean m_7292_(MobEffectInstance instance) {
        net.minecraftforge.event.entity.living.MobEffectEvent.Applicable applicable = new net.minecraftforge.event.entity.living.MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == net.minecraftforge.eventbus.api.Event.Result.DENY) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old != null && (old.m_19564_() > instance.m_19564_() || old.m_19564_() == instance.m_19564_() && old.m_19557_() >= instance.m_19557_())) {
            return false;
        }
        if (old != null) {
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        }
        activeEffects.put(instance.m_19544_(), instance);
        instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        return true;
    }

    /** removeEffect: Forge's MobEffectEvent.Remove can stop it. */
    public boolean m_21195_(MobEffect effect) {
        if (activeEffects.containsKey(effect) && MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.MobEffectEvent.Remove(this, activeEffects.get(effect)))) {
            return false;
        }
        MobEffectInstance old = activeEffects.remove(effect);
        if (old != null) {
            effect.m_6386_(this, attributes, old.m_19564_());
        }
        return old != null;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffectsMap */
    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** setYBodyRot */
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    /** isPickable */
    @Override
    public boolean m_6097_() {
        return !m_213877_();
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** setLastHurtByMob */
    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** getLastHurtMob */
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** setLastHurtMob */
    public void m_21335_(Entity target) {
        if (target instanceof LivingEntity living) {
            this.lastHurtMob = living;
        }
    }

    /** aiStep: the server's AI step. */
    public void m_8107_() {
        if (!m_9236_().f_46443_) {
            m_6140_();
        }
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot: the old item's modifiers for the slot go, the new one's apply. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        if (!old.m_41619_()) {
            attributes.m_22161_(old.m_41638_(slot));
        }
        equipment.put(slot, stack);
        if (!stack.m_41619_()) {
            attributes.m_22178_(stack.m_41638_(slot));
        }
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** getEquipmentSlotForItem: items are held in the main hand unless they say otherwise. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        return EquipmentSlot.MAINHAND;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.m_19552_(this, () -> {
            })) {
                m_21195_(instance.m_19544_());
            }
        }
        if (m_6084_()) {
            updatingUsingItem();
            m_8107_();
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (m_21224_()) {
            m_6153_();
        }
    }

    /** tickDeath */
    /** tickDeath: removed 20 ticks after it died. */
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    private ItemStack useItem = ItemStack.f_41583_;
    /** yHeadRot */
    public float f_20885_;
    /** xxa, zza: sideways and forward drive */
    public float f_20900_, f_20902_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private float absorption;
    private final CombatTracker combatTracker = new CombatTracker();

    /** setXxa */
    public void m_21570_(float xxa) {
        f_20900_ = xxa;
    }

    /** setZza */
    public void m_21564_(float zza) {
        f_20902_ = zza;
    }

    /** getSpeed: its movement speed. */
    public float m_6113_() {
        return (float) m_21133_(Attributes.f_22279_);
    }

    /** getAbsorptionAmount */
    public float m_6103_() {
        return absorption;
    }

    /** setAbsorptionAmount */
    public void m_7911_(float amount) {
        absorption = Math.max(0.0F, amount);
    }

    /** getDamageAfterMagicAbsorb: no resistance or protection enchantments are stood in. */
    protected float m_6515_(DamageSource source, float amount) {
        return amount;
    }

    /** getCombatTracker */
    public CombatTracker m_21231_() {
        return combatTracker;
    }

    /** knockback: pushed away from the given direction, less its knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) {
            return;
        }
        f_19812_ = true;
        m_20256_(m_20184_().m_82546_(new net.minecraft.world.phys.Vec3(x, 0.0, z).m_82541_().m_82490_(strength)));
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** canAttack: a living target that can be seen as an enemy. */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof net.minecraft.world.entity.player.Player player && (player.m_7500_() || player.m_5833_()));
    }

    /** getItemInHand */
    public ItemStack m_21120_(net.minecraft.world.InteractionHand hand) {
        return m_6844_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** isHolding: either hand's stack passes. */
    public boolean m_21093_(java.util.function.Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_21206_());
    }

    /** getProjectile: the ammunition for the weapon; none by default. */
    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    /** startUsingItem: the hand's item is used for its use duration. */
    public void m_6672_(net.minecraft.world.InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            f_20936_ = stack.m_41720_().m_8105_(stack);
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return f_20936_;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - f_20936_ : 0;
    }

    /** releaseUsingItem: the item hears how much use was left. */
    public void m_21253_() {
        if (m_6117_()) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, f_20936_);
        }
        m_5810_();
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    /** updatingUsingItem: the item's use tick; at the end of its duration it finishes, unless it acts on release. */
    protected void updatingUsingItem() {
        if (!m_6117_()) return;
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, f_20936_);
        if (--f_20936_ == 0 && !m_9236_().f_46443_ && !useItem.m_41720_().useOnRelease(useItem)) {
            useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            m_5810_();
        }
    }

    /** canBreatheUnderwater */
    public boolean m_6040_() {
        return false;
    }

    /** Forge's canDrownInFluidType */
    public boolean canDrownInFluidType(FluidType type) {
        return !m_6040_();
    }

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    protected SoundEvent m_5592_() {
        return null;
    }

    /** tickHeadTurn: nothing turns here by itself. */
    protected float m_5632_(float yRot, float maxYRotSpeed) {
        return maxYRotSpeed;
    }

    /** calculateEntityAnimation: nothing walks here. */
    public void m_267651_(boolean includeHeight) {
    }

    /** updateWalkAnimation: the distance walked is its walk speed. */
    protected void m_267689_(float distance) {
        f_267362_.setSpeed(distance);
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    /** onEffectUpdated: the client is told of the change; no client here. */
    public void m_147215_(MobEffectInstance instance, Entity source) {
    }

    /** setItemInHand */
    public void m_21008_(net.minecraft.world.InteractionHand hand, ItemStack stack) {
        m_8061_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** yBodyRotO, yHeadRotO */
    public float f_20884_, f_20886_;

    /** heal: Forge's LivingHealEvent is not posted here. */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    /** isBlocking: nothing is raised here. */
    public boolean m_21254_() {
        return false;
    }

    /** swing: no animation here. */
    public void m_6674_(net.minecraft.world.InteractionHand hand) {
    }

    /** getScale */
    public float m_6134_() {
        return 1.0F;
    }

    /** getAmbientSound */
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return null;
    }

    /** getJumpBoostPower: the jump effect is not stood in. */
    public float m_285755_() {
        return 0.0F;
    }

    /** tickRidden: the mount's turn while a player rides it. */
    protected void m_274498_(net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.Vec3 travelVector) {
    }

    /** getRiddenInput */
    protected net.minecraft.world.phys.Vec3 m_274312_(net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.Vec3 travelVector) {
        return travelVector;
    }

    /** m_264410_: the golem servant overrides it; nothing here asks. */
    public boolean m_264410_() {
        return false;
    }
}
