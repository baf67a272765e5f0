/*
 * Defines the hurt_limit setting, default 0.05 within 0 to 1, and copies it into the static
 * hurtLimit when Forge loads this spec.
 */
package org.syrora.interlace_spellweaves.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public class NameLessWizardConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.DoubleValue HURT_LIMIT;
    public static final ForgeConfigSpec SPEC;
    static {
        BUILDER.push("Nameless Wizard Configs");
        HURT_LIMIT = BUILDER.comment("The most damage one hit deals to the Nameless Wizard, as a share of its max health")
                .defineInRange("hurt_limit", 0.05, 0, 1);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    /**
     * Stays 0 until onLoad runs for this spec. At 0.05, a wizard with 1000 max health would take
     * at most 50 from one hit.
     */
    public static double hurtLimit;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // ModConfigEvent fires for every config of the mod, so the identity check skips the other
        // specs.
        if (event.getConfig().getSpec() == SPEC) {
            hurtLimit = HURT_LIMIT.get();
        }
    }
}
