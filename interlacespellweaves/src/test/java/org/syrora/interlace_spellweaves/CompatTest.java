package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.github.L_Ender.cataclysm.entity.effect.Cm_Falling_Block_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.mega.revelationfix.util.entity.EntityActuallyHurt;
import com.mega.uom.util.entity.EntityASMUtil;
import com.relimer.ironsrestrictions.item.ManuscriptData;
import com.relimer.ironsrestrictions.registries.CreativeTabRegistry;
import com.relimer.ironsrestrictions.registries.ItemRegistry;
import com.relimer.ironsrestrictions.util.SchoolUtils;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.compat.cataclysm.CataReg;
import org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm.SandstormEntity;
import org.syrora.interlace_spellweaves.compat.jade.ArmorOutlineElement;
import org.syrora.interlace_spellweaves.compat.jade.IssJadePlugin;
import org.syrora.interlace_spellweaves.config.CompatConfig;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

import snownee.jade.api.Identifiers;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.config.PluginConfig;
import snownee.jade.impl.ui.ArmorElement;

/** With the compat mods loaded (the stand-in ModList has them all): Cataclysm, Jade, Iron's Restrictions, FE, Goety Revelation. */
class CompatTest {
    private static <T extends Entity> List<T> near(Class<T> type, double x) {
        return TestMod.near(TestMod.level(), type, x, 8);
    }

    private static NamelessWizardsEntity boss(double x) {
        NamelessWizardsEntity boss = RegistryEntity.NAMELESS.get().m_20615_(TestMod.level());
        boss.m_6034_(x, 0, 0);
        TestMod.level().m_7967_(boss);
        return boss;
    }

    /** Right-click with the Incinerator casts Soul Strike: its strike at the caster, then the line of strikes with
     *  the ground thrown up, hurting a mob beside the line; the Incinerator cools for CompatConfig's ticks. */
    @Test
    void incineratorCastsSoulStrike() {
        ServerPlayer player = TestMod.player(41000, 0, 0);
        TestMod.tick(1);
        Item incinerator = ModItems.THE_INCINERATOR.get();
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(incinerator));
        TestMod.Dummy mob = TestMod.dummy(41002, 0, 10);
        incinerator.m_7203_(TestMod.level(), player, InteractionHand.MAIN_HAND);
        assertSame(CataReg.SOUL_STRIKE.get(), MagicData.getPlayerMagicData(player).getCastingSpell());
        TestMod.tick(3);
        assertEquals(1, near(Flame_Strike_Entity.class, 41000).size());
        assertEquals(mob.m_21233_(), mob.m_21223_());
        TestMod.tick(38);
        assertEquals(11, near(Flame_Strike_Entity.class, 41000).size());
        assertEquals(204, near(Cm_Falling_Block_Entity.class, 41000).size());
        assertEquals(mob.m_21233_() * 0.85F - 1.5F, mob.m_21223_(), 1e-4);
        TestMod.tick(CompatConfig.flameStrikeCooldow - 42);
        assertTrue(player.m_36335_().m_41519_(incinerator));
        TestMod.tick(1);
        assertFalse(player.m_36335_().m_41519_(incinerator));
    }

    /** Sand Maelstrom summons a sandstorm 5 blocks ahead, which turns active (state 0) once it has appeared; a
     *  recast makes it appear again, grown, and sends it towards where the caster looks; it hurts what it passes. */
    @Test
    void sandMaelstromSteersItsStorm() {
        ServerPlayer player = TestMod.player(42000, 0, 0);
        TestMod.tick(1);
        TestMod.Dummy mob = TestMod.dummy(42003, 0, 5);
        assertTrue(CataReg.SAND.get().attemptInitiateCast(ItemStack.f_41583_, 1, TestMod.level(), player, CastSource.SPELLBOOK, true, "mainhand"));
        TestMod.tick(15);
        SandstormEntity storm = near(SandstormEntity.class, 42000).get(0);
        assertEquals(42000, storm.m_20185_(), 1e-6);
        assertEquals(5, storm.m_20189_(), 1e-6);
        TestMod.tick(10);
        assertEquals(0, storm.getState());
        assertEquals(mob.m_21233_(), mob.m_21223_());
        player.m_146922_(-90);
        assertTrue(CataReg.SAND.get().attemptInitiateCast(ItemStack.f_41583_, 1, TestMod.level(), player, CastSource.SPELLBOOK, true, "mainhand"));
        TestMod.tick(15);
        assertEquals(1, storm.getState());
        assertEquals(3.0F, storm.getScale());
        for (int i = 0; i < 20 && mob.m_21223_() == mob.m_21233_(); i++) TestMod.tick(1);
        assertTrue(storm.m_20185_() > 42000.5 && storm.m_20189_() < 5);
        assertEquals(mob.m_21233_() - storm.getDamage(), mob.m_21223_(), 1e-4);
    }

    /** Jade finds the plugin; its provider swaps the armour row of an unremovable boss for the outlined one and
     *  leaves a plain mob's. */
    @Test
    void jadeOutlinesBossArmour() {
        WailaClientRegistration registration = new WailaClientRegistration();
        new IssJadePlugin().registerClient(registration);
        TestMod.Dummy mob = TestMod.dummy(43010, 0, 0);
        mob.m_21051_(Attributes.f_22284_).m_22100_(10);
        for (Entity entity : List.of(boss(43000), mob)) {
            Tooltip tooltip = new Tooltip();
            tooltip.add(new ArmorElement(10).tag(Identifiers.MC_ENTITY_ARMOR));
            registration.getEntityProviders(entity).forEach(p -> p.appendTooltip(tooltip, () -> entity, PluginConfig.INSTANCE));
            assertEquals(1, tooltip.elements.size());
            assertEquals(entity instanceof NamelessWizardsEntity, tooltip.elements.get(0) instanceof ArmorOutlineElement);
        }
    }

    /** Iron's Restrictions' tab gets the fusion manuscript; its school loop leaves the fusion school out. */
    @Test
    void ironsRestrictionsFusion() {
        TestMod.load();
        ItemStack manuscript = CreativeTabRegistry.RESTRICTIONS_TAB.get().buildContents().get(0);
        assertSame(ItemRegistry.MANUSCRIPT.get(), manuscript.m_41720_());
        assertSame(RegistrySchool.FUSION.get(), ManuscriptData.getSchoolContainer(manuscript).school());
        List<SchoolType> loop = SchoolUtils.getLoopSchools();
        assertTrue(SchoolRegistry.REGISTRY().getValues().contains(RegistrySchool.FUSION.get()));
        assertFalse(loop.contains(RegistrySchool.FUSION.get()));
        assertTrue(loop.contains(SchoolRegistry.getSchool(SchoolRegistry.FIRE_RESOURCE)));
    }

    /** FE's health change on the boss goes into its existence (a seventh, at most 1% of max health) and leaves its
     *  health; Goety Revelation's true health is set as health too. */
    @Test
    void healthModsGoThroughExistence() {
        NamelessWizardsEntity boss = boss(44000);
        EntityASMUtil.setHealthDelta(boss, -14);
        assertEquals(2, boss.getExistence(), 1e-4);
        EntityASMUtil.setHealthDelta(boss, -700);
        assertEquals(7, boss.getExistence(), 1e-4);
        assertEquals(500, boss.m_21223_());
        assertEquals(-5, boss.getLastHitDamage());
        TestMod.Dummy mob = TestMod.dummy(44010, 0, 0);
        EntityActuallyHurt.catchSetTrueHealth(mob, 3);
        assertEquals(3, mob.m_21223_());
    }

    /** On another mod's mob whose health takes only through its own setter, Revelation's true health goes through
     *  that setter and leaves the mob's max health. */
    @Test
    void trueHealthThroughTheMobsOwnSetter() {
        GuardedMob mob = EntityType.Builder.<GuardedMob>m_20704_(GuardedMob::new, MobCategory.MONSTER).m_20712_("guarded").m_20615_(TestMod.level());
        EntityActuallyHurt.catchSetTrueHealth(mob, 3);
        assertEquals(3, mob.m_21223_());
        assertEquals(20, mob.maxHealth);
    }

    public static class GuardedMob extends TestMod.Dummy {
        float maxHealth = 20;

        public GuardedMob(EntityType<? extends GuardedMob> type, Level level) {
            super(type, level);
        }

        @Override
        public void m_21153_(float health) {
        }

        public void setHealth(float health) {
            super.m_21153_(health);
        }

        public void setMaxHealth(float maxHealth) {
            this.maxHealth = maxHealth;
        }
    }
}
