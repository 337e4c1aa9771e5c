// Stand-in for Catnip's ConfigBase, written for this project: config values held in memory (name and comment unused), clamped to their range.
package net.createmod.catnip.config;

import java.util.function.Supplier;
import net.neoforged.neoforge.common.ModConfigSpec;

public abstract class ConfigBase {
    /**
     * Ignores name and comment and defines nothing in a config spec, unlike Catnip, which defines
     * a ranged value so named and commented.
     */
    protected ConfigInt i(int current, int min, int max, String name, String... comment) {
        return new ConfigInt(current, min, max);
    }

    protected ConfigInt i(int current, int min, String name, String... comment) {
        return i(current, min, Integer.MAX_VALUE, name, comment);
    }

    /**
     * Likewise held only in memory, with no spec entry.
     */
    protected ConfigFloat f(float current, float min, float max, String name, String... comment) {
        return new ConfigFloat(current, min, max);
    }

    protected ConfigFloat f(float current, float min, String name, String... comment) {
        return f(current, min, Float.MAX_VALUE, name, comment);
    }

    public static class CValue<V, T extends ModConfigSpec.ConfigValue<V>> implements Supplier<V> {
        protected V value;

        public CValue(V value) { this.value = value; }

        public V get() { return value; }

        public void set(V value) { this.value = value; }
    }

    public static class ConfigFloat extends CValue<Double, ModConfigSpec.DoubleValue> {
        private final double min, max;

        public ConfigFloat(double current, double min, double max) {
            super(current);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Double value) { super.set(Math.max(min, Math.min(max, value))); }

        public float getF() { return get().floatValue(); }
    }

    public static class ConfigInt extends CValue<Integer, ModConfigSpec.IntValue> {
        private final int min, max;

        public ConfigInt(int current, int min, int max) {
            super(current);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Integer value) { super.set(Math.max(min, Math.min(max, value))); }
    }
}
