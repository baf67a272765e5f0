// Stand-in for Minecraft's AttributeMap: one instance per attribute of the entity's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.bases().forEach((attribute, base) -> {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.m_22100_(base);
            instances.put(attribute, instance);
        });
    }

    /** getInstance: null when the entity has no such attribute. */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    /** removeAttributeModifiers */
    public void m_22161_(com.google.common.collect.Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = instances.get(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }

    /** addTransientAttributeModifiers: each modifier the entity's attribute does not have yet. */
    public void m_22178_(com.google.common.collect.Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = instances.get(attribute);
            // In Minecraft a modifier already on the attribute with the same id is removed and
            // added again, so its new amount replaces the old one; here the old one stays.
            if (instance != null && !instance.m_22109_(modifier)) instance.m_22118_(modifier);
        });
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        }
        return instance.m_22135_();
    }
}
