// Stand-in for Iron's Restrictions' ManuscriptData: a manuscript's school, kept in the stack's tag by school id.
package com.relimer.ironsrestrictions.item;

import com.relimer.ironsrestrictions.util.SchoolContainer;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ManuscriptData {
    public static void setSchoolContainer(ItemStack stack, SchoolContainer container) {
        stack.m_41784_().m_128359_("school", SchoolRegistry.REGISTRY().getKey(container.school()).toString());
    }

    public static SchoolContainer getSchoolContainer(ItemStack stack) {
        return new SchoolContainer(SchoolRegistry.getSchool(new ResourceLocation(stack.m_41784_().m_128461_("school"))));
    }
}
