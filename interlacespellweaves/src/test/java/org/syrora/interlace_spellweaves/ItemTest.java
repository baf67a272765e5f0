package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.item.curios.SpecializedData;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.item.interfaces.ICanBlockItem;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** A player in the overworld holds, wears, uses and throws the mod's items, as the game has it do. */
class ItemTest {
    /** A mob of 40 health (armour given) at the player's x and the given z. */
    private static TestMod.Dummy mob(ServerPlayer player, double z, double armor) {
        TestMod.Dummy mob = TestMod.dummy(player.m_20185_(), 0, z);
        mob.m_21051_(Attributes.f_22276_).m_22100_(40.0);
        mob.m_21153_(40.0F);
        mob.m_21051_(Attributes.f_22284_).m_22100_(armor);
        return mob;
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id(name));
    }

    private static ICuriosItemHandler curios(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).orElse(null);
    }

    private static List<String> spells(ServerPlayer player) {
        return new SpellSelectionManager(player).getAllSpells().stream().map(o -> o.spellData().getSpell().getSpellId() + "@" + o.spellData().getLevel()).toList();
    }

    /** The mod's tab lists every item the mod registers once, in order, Goety's eggs included. */
    @Test
    void creativeTabListsEveryItem() {
        TestMod.load();
        List<Item> items = RegistryItem.ITEMS.getEntries().stream().map(RegistryObject::get).map(Item.class::cast).toList();
        assertEquals(items, RegistryCreativeTab.ITEM_TAB.get().buildContents().stream().map(ItemStack::m_41720_).toList());
        assertTrue(items.containsAll(List.of(RegistryItem.T_SHIRT.get(), RegistryItem.SPELL_BANE.get(), RegistryItem.MITHRIL_DAGGER.get(),
                RegistryItem.ELDRITCH_BREW.get(), item("legionnaire_flamberge"), item("high_evoker_spell_book"), item("arcane_upgrade_smithing_template"), item("spell_warder_servent_spawn_egg"))));
    }

    /** The dagger holds Throw at level 7; a hit with it gives its wielder mana equal to the damage dealt. */
    @Test
    void mithrilDaggerDrainsMana() {
        ServerPlayer player = TestMod.player(20000, 0, 0);
        TestMod.tick(1);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.MITHRIL_DAGGER.get()));
        assertEquals(List.of(SpellRegistry.THROW_SPELL.get().getSpellId() + "@7"), spells(player));
        MagicData.getPlayerMagicData(player).setMana(0);
        TestMod.Dummy mob = mob(player, 2, 0);
        mob.m_6469_(player.m_269291_().m_269333_(player), 6.0F);
        assertEquals(6.0F, MagicData.getPlayerMagicData(player).getMana());
    }

    /** Held, the flamberge gives its tier's damage, a slash charge, a quarter less ice power and Flaming Strike; put away, nothing. */
    @Test
    void legionnaireFlambergeHeld() {
        ServerPlayer player = TestMod.player(20100, 0, 0);
        TestMod.tick(1);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item("legionnaire_flamberge")));
        assertEquals(List.of(1.0 + 11, 1.0, 0.75), List.of(player.m_21133_(Attributes.f_22281_),
                player.m_21133_(RegistryAttribute.SLASH_CHARGE.get()), player.m_21133_(AttributeRegistry.ICE_SPELL_POWER.get())));
        assertEquals(List.of(SpellRegistry.FLAMING_STRIKE_SPELL.get().getSpellId() + "@5"), spells(player));
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals(List.of(1.0, 0.0, 1.0), List.of(player.m_21133_(Attributes.f_22281_),
                player.m_21133_(RegistryAttribute.SLASH_CHARGE.get()), player.m_21133_(AttributeRegistry.ICE_SPELL_POWER.get())));
    }

    /** The greatblade blocks (Protection IV: 0.8 of the damage held off); a sneaking release dashes 3.6 and casts Sword
     * Charge (8, and Power III adds 3 to each hit), then cools down 120 ticks, during which a use does nothing; Fire Aspect
     * cuts the plain release's cooldown to 2. */
    @Test
    void spellbaneGreatblade() {
        ServerPlayer player = TestMod.player(20200, 0, 0);
        TestMod.tick(1);
        TestMod.Dummy mob = mob(player, 2, 0);
        ItemStack blade = new ItemStack(RegistryItem.SPELL_BANE.get());
        blade.m_41663_(Enchantments.f_44965_, 4);
        blade.m_41663_(Enchantments.f_44988_, 3);
        player.m_8061_(EquipmentSlot.MAINHAND, blade);
        assertEquals(InteractionResult.CONSUME, player.f_8941_.m_6261_(player, TestMod.level(), blade, InteractionHand.MAIN_HAND));
        assertTrue(player.m_6117_());
        assertEquals(0.8F, ((ICanBlockItem) blade.m_41720_()).blockReduce(blade), 1e-6);

        player.m_20260_(true);
        player.m_21253_();
        assertEquals(3.6, player.m_20184_().m_82553_(), 1e-4);
        assertEquals(40 - (8 + 3), mob.m_21223_(), 1e-4);
        assertEquals(InteractionResult.PASS, player.f_8941_.m_6261_(player, TestMod.level(), blade, InteractionHand.MAIN_HAND));
        assertFalse(player.m_6117_());
        TestMod.tick(119);
        assertTrue(player.m_36335_().m_41519_(blade.m_41720_()));
        TestMod.tick(1);
        assertFalse(player.m_36335_().m_41519_(blade.m_41720_()));

        mob.f_19802_ = 0;
        mob.m_6469_(player.m_269291_().m_269333_(player), 5.0F);
        assertEquals(29 - (5 + 3), mob.m_21223_(), 1e-4);

        ServerPlayer other = TestMod.player(20300, 0, 0);

        TestMod.tick(1);
        ItemStack fiery = new ItemStack(RegistryItem.SPELL_BANE.get());
        fiery.m_41663_(Enchantments.f_44981_, 1);
        other.m_8061_(EquipmentSlot.MAINHAND, fiery);
        other.f_8941_.m_6261_(other, TestMod.level(), fiery, InteractionHand.MAIN_HAND);
        other.m_21253_();
        TestMod.tick(1);
        assertTrue(other.m_36335_().m_41519_(fiery.m_41720_()));
        TestMod.tick(1);
        assertFalse(other.m_36335_().m_41519_(fiery.m_41720_()));
    }

    /** Wearing the T-shirt, a cast without mana goes; its hit ignores 20 armour and a listener's cut to 1 (its floor is
     * the spell's damage); cooldowns run three times as fast. */
    @Test
    void hecateTshirtWorn() {
        ServerPlayer player = TestMod.player(20400, 0, 0);
        TestMod.tick(1);
        TestMod.Dummy mob = mob(player, 10, 20);
        curios(player).setEquippedCurio("body", 0, new ItemStack(RegistryItem.T_SHIRT.get()));
        Consumer<LivingHurtEvent> cut = e -> {
            if (e.getEntity() == mob) e.setAmount(1.0F);
        };
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, cut);
        MagicData.getPlayerMagicData(player).setMana(0);
        assertTrue(RegistrySpell.MARK_SHOT.get().attemptInitiateCast(ItemStack.f_41583_, 1, TestMod.level(), player, CastSource.SPELLBOOK, true, "mainhand"));
        int cooldown = TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.MARK_SHOT.get().getSpellId()).getCooldownRemaining();
        try {
            TestMod.tick(10);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(cut);
        }
        assertEquals(40 - 8, mob.m_21223_(), 1e-4);
        assertEquals(cooldown - 3 * 10, TestMod.cooldowns(player).getSpellCooldowns().get(RegistrySpell.MARK_SHOT.get().getSpellId()).getCooldownRemaining());
    }

    /** A held mithril staff raises its school's power by 10%, spell power by 7% and cast speed by 10%; the fusion staff
     * raises spell power by 12% instead. */
    @Test
    void mithrilSchoolStaffHeld() {
        ServerPlayer player = TestMod.player(20900, 0, 0);
        TestMod.tick(1);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item("mithril_fire_staff")));
        assertEquals(List.of(1.0 + 7, 1.1, 1.07, 1.1), List.of(player.m_21133_(Attributes.f_22281_), player.m_21133_(AttributeRegistry.FIRE_SPELL_POWER.get()),
                player.m_21133_(AttributeRegistry.SPELL_POWER.get()), player.m_21133_(AttributeRegistry.CAST_TIME_REDUCTION.get())));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item("mithril_fusion_staff")));
        assertEquals(List.of(1.0, 1.12, 1.0), List.of(player.m_21133_(AttributeRegistry.FIRE_SPELL_POWER.get()),
                player.m_21133_(AttributeRegistry.SPELL_POWER.get()), player.m_21133_(RegistryAttribute.F_SPELL_POWER.get())));
    }

    /** A worn school cloak raises its school's power by 10%; the fusion cloak raises spell power by 5%. */
    @Test
    void schoolCloakWorn() {
        ServerPlayer player = TestMod.player(21000, 0, 0);
        TestMod.tick(1);
        curios(player).setEquippedCurio("body", 0, new ItemStack(item("evocation_cloak")));
        assertEquals(1.1, player.m_21133_(AttributeRegistry.EVOCATION_SPELL_POWER.get()), 1e-9);
        curios(player).setEquippedCurio("body", 0, new ItemStack(item("fusion_cloak")));
        assertEquals(List.of(1.0, 1.05), List.of(player.m_21133_(AttributeRegistry.EVOCATION_SPELL_POWER.get()), player.m_21133_(AttributeRegistry.SPELL_POWER.get())));
    }

    /** A worn ring specialised in fusion raises fusion power by 20% (the power attribute its school names through
     * SchoolTypeMixin); a blank ring raises nothing. */
    @Test
    void specializedRingWorn() {
        ServerPlayer player = TestMod.player(21100, 0, 0);
        TestMod.tick(1);
        ItemStack ring = new ItemStack(RegistryItem.SPECIALIZED_RING.get());
        SpecializedData.setSpecializedData(ring, RegistrySchool.FUSION.get());
        curios(player).setEquippedCurio("ring", 0, ring);
        assertEquals(1.2, player.m_21133_(RegistryAttribute.F_SPELL_POWER.get()), 1e-9);
        curios(player).setEquippedCurio("ring", 0, new ItemStack(RegistryItem.SPECIALIZED_RING.get()));
        assertEquals(1.0, player.m_21133_(RegistryAttribute.F_SPELL_POWER.get()));
    }

    /** The Arcane Upgrade template's tooltip names the upgrade (grey), what it applies to and what it takes (blue). */
    @Test
    void arcaneUpgradeTemplate() {
        TestMod.load();
        List<Component> tooltip = new ArrayList<>();
        item("arcane_upgrade_smithing_template").m_7373_(new ItemStack(item("arcane_upgrade_smithing_template")), TestMod.level(), tooltip, new TooltipFlag() {
        });
        assertEquals(List.of("upgrade.iss_csw.arcane_upgrade", "item.iss_csw.smithing_template.arcane_upgrade.applies_to",
                "item.iss_csw.smithing_template.arcane_upgrade.ingredients"), tooltip.stream().map(c -> ((MutableComponent) c).getKey()).toList());
        assertEquals(List.of(ChatFormatting.GRAY.m_126665_(), ChatFormatting.BLUE.m_126665_(), ChatFormatting.BLUE.m_126665_()),
                tooltip.stream().map(c -> ((MutableComponent) c).getColor()).toList());
    }

    /** Worn, the High Evoker's book gives 200 mana, 9% spell power and 2 spell levels, and holds its three spells. */
    @Test
    void highEvokerSpellBookWorn() {
        ServerPlayer player = TestMod.player(20500, 0, 0);
        TestMod.tick(1);
        double mana = player.m_21133_(AttributeRegistry.MAX_MANA.get());
        ItemStack book = new ItemStack(item("high_evoker_spell_book"));
        curios(player).setEquippedCurio("spellbook", 0, book);
        assertEquals(mana + 200, player.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-6);
        assertEquals(1.09, player.m_21133_(AttributeRegistry.SPELL_POWER.get()), 1e-6);
        assertEquals(2.0, player.m_21133_(RegistryAttribute.EX_SPELL_LEVEL.get()));
        assertEquals(List.of(RegistrySpell.CLONE.get().getSpellId() + "@1", RegistrySpell.GUST_PRO.get().getSpellId() + "@10",
                        RegistrySpell.CREPER_CHAIN.get().getSpellId() + "@10"),
                ISpellContainer.get(book).getActiveSpells().stream().map(s -> s.spellData().getSpell().getSpellId() + "@" + s.spellData().getLevel()).toList());
        curios(player).setEquippedCurio("spellbook", 0, ItemStack.f_41583_);
        assertEquals(mana, player.m_21133_(AttributeRegistry.MAX_MANA.get()));
    }

    /** A thrown brew bursts on the mob before it, dealing 20 and applying 40 seconds of Eldritch Erosion; the stack shrinks. */
    @Test
    void eldritchBrewThrown() {
        ServerPlayer player = TestMod.player(20600, 0, 0);
        TestMod.tick(1);
        TestMod.Dummy mob = mob(player, 4, 0);
        ItemStack brew = new ItemStack(RegistryItem.ELDRITCH_BREW.get(), 2);
        player.m_8061_(EquipmentSlot.MAINHAND, brew);
        player.f_8941_.m_6261_(player, TestMod.level(), brew, InteractionHand.MAIN_HAND);
        assertEquals(1, player.m_21205_().m_41613_());
        TestMod.tick(20);
        assertEquals(40 - 20, mob.m_21223_(), 1e-4);
        assertEquals(800, mob.m_21124_(RegistryEffect.E_EROSION.get()).m_19557_(), 20);
    }

    /** Throw casts a nugget from the hand, which loses it, for five times the spell's 4 damage through 20 armour. */
    @Test
    void mithrilNuggetThrown() {
        ServerPlayer player = TestMod.player(20700, 0, 0);
        TestMod.tick(1);
        TestMod.Dummy mob = mob(player, 3, 20);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.MITHRIL_NUGGET.get(), 3));
        assertTrue(SpellRegistry.THROW_SPELL.get().attemptInitiateCast(ItemStack.f_41583_, 1, TestMod.level(), player, CastSource.SPELLBOOK, true, "spellbook"));
        assertEquals(2, player.m_21205_().m_41613_());
        TestMod.tick(5);
        assertEquals(40 - 4 * 5, mob.m_21223_(), 1e-4);
    }

    /** Eldritch Erosion leaves a quarter of healing and 65% of attack, and its bearer hits for a fifth of its armour more;
     * a won vanilla raid marks its heroes WANTED for 40 minutes. */
    @Test
    void effectRules() {
        ServerPlayer player = TestMod.player(20800, 0, 0);
        TestMod.tick(1);
        player.m_7292_(new MobEffectInstance(RegistryEffect.E_EROSION.get(), 100, 0));
        assertEquals(0.25, player.m_21133_(RegistryAttribute.HEAL_MUL.get()), 1e-9);
        assertEquals(0.65, player.m_21133_(Attributes.f_22281_), 1e-9);
        player.m_21051_(Attributes.f_22284_).m_22100_(10.0);
        TestMod.Dummy mob = mob(player, 2, 0);
        mob.m_6469_(player.m_269291_().m_269333_(player), 6.0F);
        assertEquals(40 - (6 + 10 / 5.0F), mob.m_21223_(), 1e-4);

        Raid raid = new Raid(TestMod.level());
        raid.m_37725_(player);
        raid.tick();
        assertFalse(player.m_21023_(RegistryEffect.WANTED.get()));
        raid.win();
        raid.tick();
        assertEquals(48000, player.m_21124_(RegistryEffect.WANTED.get()).m_19557_());
    }
}
