// Stand-in for Minecraft's Attribute: a description id and a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
    }

    /** getDefaultValue */
    public double m_22082_() {
        return defaultValue;
    }

    /** sanitizeValue */
    public double m_6740_(double value) {
        return value;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }

    /** setSyncable */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }
}
