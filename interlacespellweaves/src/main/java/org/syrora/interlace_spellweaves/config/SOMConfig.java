/*
 * Defines six Spice Of Magic settings, two booleans, three doubles and one int, in one config
 * section and builds them into SPEC. onLoad mirrors every value into a static field named like its
 * config key whenever a config event for this SPEC arrives. Until that first event the fields hold
 * Java's own defaults (false, 0.0, 0), not the config defaults.
 */
package org.syrora.interlace_spellweaves.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SOMConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue DISABLE_SOM;
    public static final ForgeConfigSpec.BooleanValue WILL_FORGOT;

    public static final ForgeConfigSpec.DoubleValue BASE_MANA;
    public static final ForgeConfigSpec.DoubleValue IMPROVE_MANA;
    public static final ForgeConfigSpec.DoubleValue IMPROVE_SPELL_POWER;
    public static final ForgeConfigSpec.IntValue IMPROVE_SPELL_COUNT;

    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.push("Spice Of Magic Config");

        DISABLE_SOM = BUILDER.comment("Disable Spice Of Magic")
                .define("disable_som", false);

        WILL_FORGOT = BUILDER.comment("Will forgot Spell on die")
                .define("forgot_spell", false);


        BASE_MANA = BUILDER.comment("The Base Mana on you start")
                .defineInRange("base_mana", (double) 40, 0, 100);

        IMPROVE_MANA = BUILDER.comment("Max Mana on you improve spells proficiency")
                .defineInRange("improve_mana", (double) 30, 0, 100);

        IMPROVE_SPELL_POWER = BUILDER.comment("Spell Power on you improve spells proficiency")
                .defineInRange("spell_power_multiplier", 0.03, 0, 10);

        IMPROVE_SPELL_COUNT = BUILDER.comment("The number of spells required for you to improve your spells proficiency")
                .defineInRange("spell_proficiency_count",  5, 0, 10);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    public static boolean disable_som;
    public static boolean forgot_spell;
    public static double base_mana;

    public static double improve_mana;

    public static double spell_power_multiplier;
    public static int spell_proficiency_count;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The identity check on SPEC skips config events for other specs of the same mod, such as
        // CompatConfig's.
        if (event.getConfig().getSpec() == SPEC) {
            disable_som = DISABLE_SOM.get();
            base_mana = BASE_MANA.get();
            improve_mana = IMPROVE_MANA.get();
            forgot_spell = WILL_FORGOT.get();
            spell_power_multiplier = IMPROVE_SPELL_POWER.get();
            spell_proficiency_count = IMPROVE_SPELL_COUNT.get();
        }
    }
}
