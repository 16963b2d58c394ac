// Stand-in for the host's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;
    private AttributeSupplier(Map<Attribute, Double> values) { this.values = new LinkedHashMap<>(values); }
    public static Builder builder() { return new Builder(); }
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> m = new LinkedHashMap<>();
        values.forEach((a, v) -> m.put(a, new AttributeInstance(v)));
        return m;
    }
    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public Builder add(Attribute a) { return m_22268_(a, a.getDefaultValue()); }
        public Builder m_22268_(Attribute a, double value) { values.put(a, value); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
