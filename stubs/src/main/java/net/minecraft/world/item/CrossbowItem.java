// Stand-in for Minecraft's CrossbowItem: drawn for its charge time, it loads on release the ammunition its holder
// has (kept in the stack's "ChargedProjectiles" list and "Charged" flag); a charged crossbow shoots what it holds.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    /** getChargeDuration: 25 ticks, 5 fewer per Quick Charge level. */
    public static int m_40939_(ItemStack crossbow) {
        int quickCharge = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, crossbow);
        return 25 - 5 * quickCharge;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public boolean useOnRelease(ItemStack stack) {
        return true;
    }

    /** use: a charged crossbow shoots; otherwise drawing starts when there is ammunition. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack crossbow = player.m_21120_(hand);
        if (m_40932_(crossbow)) {
            // The speed is always 3.15 in this stub, while Minecraft shoots at 1.6 when a firework
            // rocket is among the loaded projectiles.
            m_40887_(level, player, hand, crossbow, 3.15F, 1.0F);
            m_40884_(crossbow, false);
            return InteractionResultHolder.m_19096_(crossbow);
        }
        if (!player.m_6298_(crossbow).m_41619_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(crossbow);
        }
        return InteractionResultHolder.m_19100_(crossbow);
    }

    /** releaseUsing: drawn for the charge time, it loads. */
    @Override
    public void m_5551_(ItemStack crossbow, Level level, LivingEntity entity, int remainingTicks) {
        int used = m_8105_(crossbow) - remainingTicks;
        if (used >= m_40939_(crossbow) && !m_40932_(crossbow)) {
            ItemStack ammo = entity.m_6298_(crossbow);
            boolean creative = entity instanceof Player player && player.m_150110_().f_35937_;
            if (ammo.m_41619_() && creative) {
                ammo = new ItemStack(Items.f_42412_);
            }
            // One projectile is loaded whatever the Multishot level, and no loading sound plays,
            // while Minecraft loads three with Multishot and plays its loading sound.
            if (!ammo.m_41619_()) {
                ItemStack one = ammo.m_41777_();
                one.m_41764_(1);
                if (!creative) ammo.m_41774_(1);
                CompoundTag tag = crossbow.m_41784_();
                ListTag list = tag.m_128437_("ChargedProjectiles", 10);
                list.add(one.m_41739_(new CompoundTag()));
                tag.m_128365_("ChargedProjectiles", list);
                m_40884_(crossbow, true);
            }
        }
    }

    /** isCharged */
    public static boolean m_40932_(ItemStack crossbow) {
        return crossbow.m_41783_() != null && crossbow.m_41783_().m_128471_("Charged");
    }

    /** setCharged */
    public static void m_40884_(ItemStack crossbow, boolean charged) {
        crossbow.m_41784_().m_128379_("Charged", charged);
    }

    /** containsChargedProjectile */
    public static boolean m_40871_(ItemStack crossbow, Item ammo) {
        CompoundTag tag = crossbow.m_41783_();
        ListTag list = tag == null ? new ListTag() : tag.m_128437_("ChargedProjectiles", 10);
        for (int i = 0; i < list.size(); i++) {
            if (ItemStack.m_41712_(list.m_128728_(i)).m_150930_(ammo)) return true;
        }
        return false;
    }

    /** performShooting: each loaded arrow or firework flies along the shooter's look, then the crossbow is empty. */
    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        CompoundTag tag = crossbow.m_41783_();
        ListTag list = tag == null ? new ListTag() : tag.m_128437_("ChargedProjectiles", 10);
        Vec3 look = shooter.m_20154_();
        for (int i = 0; i < list.size(); i++) {
            ItemStack ammo = ItemStack.m_41712_(list.m_128728_(i));
            Projectile projectile;
            if (ammo.m_150930_(Items.f_42688_)) {
                projectile = new FireworkRocketEntity(level, ammo, shooter, shooter.m_20185_(), shooter.m_20188_() - 0.15, shooter.m_20189_(), true);
            } else {
                AbstractArrow arrow = ((ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_)).m_6394_(level, ammo, shooter);
                arrow.m_36793_(true);
                projectile = arrow;
            }
            // Every projectile flies straight along the look, with no Multishot spread, and the
            // crossbow takes no durability damage, while Minecraft spreads extra shots and costs 1
            // durability per arrow and 3 per firework.
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, inaccuracy);
            level.m_7967_(projectile);
        }
        if (tag != null) tag.m_128365_("ChargedProjectiles", new ListTag());
    }
}
