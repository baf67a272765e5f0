// Stand-in for Minecraft's AttributeModifier: an id, a name, an amount and its operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final UUID id;
    private final double amount;
    private final Operation operation;

    /**
     * The name is dropped here, while Minecraft's modifier keeps it and returns it.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /** getId */
    public UUID m_22209_() {
        return id;
    }

    /** getAmount */
    public double m_22218_() {
        return amount;
    }

    /** getOperation */
    public Operation m_22217_() {
        return operation;
    }
}
