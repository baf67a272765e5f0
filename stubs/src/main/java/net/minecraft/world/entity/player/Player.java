// Stand-in for Minecraft's Player: a living entity with a profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;
    /** containerMenu: the menu the player has open, null when none. */
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        this.f_19820_ = profile.getId();
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0);
    }

    /** tick: Forge's PlayerTickEvent before and after. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** displayClientMessage */
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return gameProfile;
    }

    /** isCreative */
    public abstract boolean m_7500_();

    /** isSpectator */
    public abstract boolean m_5833_();

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getCooldowns */
    public net.minecraft.world.item.ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** getProjectile: for a crossbow, the arrow or firework held in the other hand; no inventory is searched here. */
    @Override
    public net.minecraft.world.item.ItemStack m_6298_(net.minecraft.world.item.ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof net.minecraft.world.item.CrossbowItem)) return net.minecraft.world.item.ItemStack.f_41583_;
        net.minecraft.world.item.ItemStack other = m_21120_(m_21205_() == weapon ? net.minecraft.world.InteractionHand.OFF_HAND : net.minecraft.world.InteractionHand.MAIN_HAND);
        return other.m_41720_() instanceof net.minecraft.world.item.ArrowItem || other.m_150930_(net.minecraft.world.item.Items.f_42688_) ? other : net.minecraft.world.item.ItemStack.f_41583_;
    }

    /** awardStat: statistics are not kept here. */
    public void m_36246_(net.minecraft.stats.Stat<?> stat) {
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** openMenu: the provider's menu becomes the open one, with the next container id. */
    public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) {
        if (provider == null) return java.util.OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        f_36096_ = provider.m_7208_(containerCounter, inventory, this);
        return f_36096_ == null ? java.util.OptionalInt.empty() : java.util.OptionalInt.of(containerCounter);
    }

    /** drop: the stack is thrown from the player's position as an item entity. */
    public net.minecraft.world.entity.item.ItemEntity m_36176_(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** interactOn: the player uses its hand on the entity. */
    public net.minecraft.world.InteractionResult m_36157_(net.minecraft.world.entity.Entity entity, net.minecraft.world.InteractionHand hand) {
        return entity.m_6096_(this, hand);
    }

    /** resetAttackStrengthTicker: attack strength is not stood in. */
    public void m_36334_() {
    }
}
