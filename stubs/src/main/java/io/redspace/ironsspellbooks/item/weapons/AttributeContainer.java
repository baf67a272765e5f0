// Stand-in for Iron's AttributeContainer: an attribute bonus that becomes a modifier for a slot.
package io.redspace.ironsspellbooks.item.weapons;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record AttributeContainer(Supplier<Attribute> attribute, double value, AttributeModifier.Operation operation) {
    /** The same slot and attribute always give the same modifier id. */
    public AttributeModifier createModifier(String slot) {
        return new AttributeModifier(UUID.nameUUIDFromBytes((slot + attribute.get().m_22087_()).getBytes()), "Weapon Attribute", value, operation);
    }
}
