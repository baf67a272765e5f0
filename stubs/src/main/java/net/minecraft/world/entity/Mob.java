// Stand-in for Minecraft's Mob: a living entity driven by its goals. On the server each tick it runs its target
// selector, then its goal selector, then its own AI step. No pathfinding or movement here.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.entity.ai.sensing.Sensing;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** moveControl */
    protected MoveControl f_21342_;
    /** lookControl */
    protected LookControl f_21365_;
    /** navigation */
    protected PathNavigation f_21344_;
    /** xpReward */
    protected int f_21364_;
    private LivingEntity target;
    private boolean spawnCancelled;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** Forge's: a mob whose spawn was cancelled is kept out of its level by addFreshEntity. */
    public final boolean isSpawnCancelled() {
        return spawnCancelled;
    }

    public final void setSpawnCancelled(boolean cancel) {
        this.spawnCancelled = cancel;
    }

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** getMoveControl */
    public MoveControl m_21566_() {
        return f_21342_;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return f_21365_;
    }

    /** setPersistenceRequired */
    public void m_21530_() {
    }

    /** finalizeSpawn */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }

    /** doHurtTarget: a hit for its attack damage. */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** serverAiStep */
    @Override
    protected void m_6140_() {
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
    }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    /** setDropChance: no loot drops here. */
    public void m_21409_(EquipmentSlot slot, float chance) {
    }

    /** populateDefaultEquipmentSlots: no equipment by default. */
    protected void m_213945_(net.minecraft.util.RandomSource random, DifficultyInstance difficulty) {
    }

    /** populateDefaultEquipmentEnchantments: no enchanting here. */
    protected void m_213946_(net.minecraft.util.RandomSource random, DifficultyInstance difficulty) {
    }

    /** interact: goes to the mob's own interaction. */
    @Override
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return m_6071_(player, hand);
    }

    private final Sensing sensing = new Sensing(this);

    /** getSensing */
    public Sensing m_21574_() {
        return sensing;
    }

    /** getMaxHeadYRot: how far its head may turn from its body. */
    public int m_8085_() {
        return 40;
    }

    /** setGuaranteedDrop: no loot drops here. */
    public void m_21508_(EquipmentSlot slot) {
    }
}
