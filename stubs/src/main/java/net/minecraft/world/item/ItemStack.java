// Stand-in for Minecraft's ItemStack: an item, a count and a tag; its attribute modifiers pass Forge's
// ItemAttributeModifierEvent.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item instanceof io.redspace.ironsspellbooks.api.item.IPresetSpellContainer preset) {
            preset.initializeSpellContainer(this);
        }
    }

    /** getItem: none once the stack is empty, as for EMPTY. */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** split: a copy holding up to the amount, which this stack loses. */
    public ItemStack m_41620_(int amount) {
        ItemStack split = m_41777_();
        split.count = Math.min(amount, count);
        count -= split.count;
        return split;
    }

    /** is(TagKey): the tag's file data/<namespace>/tags/items/<path>.json lists the item's registry name. */
    public boolean m_204117_(net.minecraft.tags.TagKey<Item> tag) {
        return item != null && tag.contains(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item));
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** getAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, item.getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /** is(Item) */
    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    /** copy */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** save: the item's registry name, the count and the tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        net.minecraft.resources.ResourceLocation id = item == null ? null : net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of(CompoundTag): the stack save wrote. */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(in.m_128461_("id")));
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** Forge: the enchantment's level on this stack. */
    public int getEnchantmentLevel(net.minecraft.world.item.enchantment.Enchantment enchantment) {
        return net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(enchantment, this);
    }

    /** enchant: adds the enchantment at the level to the "Enchantments" list. */
    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.toString());
        entry.m_128344_("lvl", (byte) level);
        net.minecraft.nbt.ListTag list = m_41784_().m_128437_("Enchantments", 10);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }
}
