// Stand-in for Goety's MobUtil: only the members this mod calls.
package com.Polarice3.Goety.utils;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class MobUtil {
    public static void setBaseAttributes(AttributeInstance instance, double value) {
        if (instance != null) {
            instance.m_22100_(value);
        }
    }
}
