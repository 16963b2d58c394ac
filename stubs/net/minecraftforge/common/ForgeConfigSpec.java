// Stand-in for the host's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }
    public boolean isLoaded() { return config != null; }
    public void acceptConfig(CommentedConfig data) { config = data; afterReload(); }
    public void afterReload() { values.forEach(v -> v.cached = null); }
    public int correct(CommentedConfig data) {
        int n = 0;
        for (ConfigValue<?> v : values) if (!v.valid(data.get(v.path))) { data.set(v.path, v.def); n++; }
        return n;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(path, def, min, max)); }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(path, def, min, max)); }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); return v; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public abstract static class ConfigValue<T> {
        final String path;
        final T def;
        final double min, max;
        ForgeConfigSpec spec;
        T cached;
        ConfigValue(String path, T def, double min, double max) { this.path = path; this.def = def; this.min = min; this.max = max; }
        abstract T convert(Number n);
        boolean valid(Object o) {
            return o instanceof Number n && (def instanceof Double || o instanceof Integer || o instanceof Long) && n.doubleValue() >= min && n.doubleValue() <= max;
        }
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Config not loaded: " + path);
            // An invalid or out-of-range stored value yields the default here; Forge's get returns
            // the stored number as is and relies on correction at load.
            if (cached == null) { Object o = spec.config.get(path); cached = valid(o) ? convert((Number) o) : def; }
            return cached;
        }
        public T getDefault() { return def; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, int min, int max) { super(path, def, min, max); }
        Integer convert(Number n) { return n.intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, double min, double max) { super(path, def, min, max); }
        Double convert(Number n) { return n.doubleValue(); }
    }
}
