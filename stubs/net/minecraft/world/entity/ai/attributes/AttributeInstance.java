// Stand-in for the host's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }
    public double getBaseValue() { return base; }
    public void m_22100_(double value) { base = value; }
    public double getValue() { return attribute.sanitizeValue(base); }
}
