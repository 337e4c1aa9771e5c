// Stand-in for ConfigBase, written for this project.
package net.createmod.catnip.config;

import java.util.function.Supplier;
import net.neoforged.neoforge.common.ModConfigSpec;

public abstract class ConfigBase {
    public ConfigBase() {}

    public static class CValue<V, T extends ModConfigSpec.ConfigValue<V>> implements Supplier<V> {
        public CValue() {}
        public V get() { return null; }
    }

    public static class ConfigFloat extends ConfigBase.CValue<Double,ModConfigSpec.DoubleValue> {
        public ConfigFloat() {}
        public float getF() { return 0; }
    }

    public static class ConfigInt extends ConfigBase.CValue<Integer,ModConfigSpec.IntValue> {
        public ConfigInt() {}
    }
}
