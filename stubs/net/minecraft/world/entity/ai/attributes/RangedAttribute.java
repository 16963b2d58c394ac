// Stand-in for the host's RangedAttribute.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min, max;
    public RangedAttribute(String id, double defaultValue, double min, double max) { super(id, defaultValue); this.min = min; this.max = max; }
    @Override public double sanitizeValue(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
}
