/*
 * Declares three Forge config values for The Incinerator's Flame Strike under the "Mod Compat
 * Configs" section and builds them into SPEC. On each mod-bus config event for that spec, onLoad
 * copies the current values into plain static fields, so readers of flameStrikeDamage and the
 * others get the last loaded values without calling get().
 */
package org.syrora.interlace_spellweaves.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CompatConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.DoubleValue THE_INCINERATOR_DMG;
    public static final ForgeConfigSpec.DoubleValue THE_INCINERATOR_PDMG;
    public static final ForgeConfigSpec.IntValue THE_INCINERATOR_COOlDOWN;
    public static final ForgeConfigSpec SPEC;
    static {
        BUILDER.push("Mod Compat Configs");
        THE_INCINERATOR_DMG = BUILDER.comment("Base damage on The Incinerator's Flame Strike")
                .defineInRange("base_damge", 8 , 0, (double) Integer.MAX_VALUE);
        THE_INCINERATOR_PDMG = BUILDER.comment("Percentage damage on  The Incinerator's Flame Strike")
                .defineInRange("percentage_damage", 4 , 0, (double) Integer.MAX_VALUE);
        THE_INCINERATOR_COOlDOWN = BUILDER.comment("Cooldown on  The Incinerator's Flame Strike")
                .defineInRange("Cooldown", 400 , 0, Integer.MAX_VALUE);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    public static double flameStrikeDamage;
    public static double flameStrikePercentageDamage;
    public static int flameStrikeCooldow;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Both config classes listen on the same mod bus, so events for other specs arrive here
        // too and this identity check ignores them.
        if (event.getConfig().getSpec() == SPEC) {
            flameStrikeDamage = THE_INCINERATOR_DMG.get();
            flameStrikePercentageDamage = THE_INCINERATOR_PDMG.get();
            flameStrikeCooldow = THE_INCINERATOR_COOlDOWN.get();
        }
    }
}
