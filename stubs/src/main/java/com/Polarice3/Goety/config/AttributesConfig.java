// Stand-in for Goety's AttributesConfig: the servant values this mod reads, at a vindicator's stats.
package com.Polarice3.Goety.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AttributesConfig {
    /**
     * No spec is built or registered from this builder here, unlike Goety, which loads these
     * values from its config file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.DoubleValue VindicatorServantHealth = BUILDER.defineInRange("vindicatorServantHealth", 24.0, 1.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue VindicatorServantArmor = BUILDER.defineInRange("vindicatorServantArmor", 0.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue VindicatorServantDamage = BUILDER.defineInRange("vindicatorServantDamage", 5.0, 0.0, Double.MAX_VALUE);
}
