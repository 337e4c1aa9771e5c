// Stand-in for ModConfigSpec, written for this project.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public ModConfigSpec() {}
    public void save() {}

    public static class BooleanValue extends ModConfigSpec.ConfigValue<Boolean> {
        public BooleanValue() {}
    }

    public static class Builder {
        public Builder() {}
        public <T> ModConfigSpec.ConfigValue<List<? extends T>> defineListAllowEmpty(String a0, List<? extends T> a1, Supplier<T> a2, Predicate<Object> a3) { return null; }
        public ModConfigSpec build() { return null; }
        public ModConfigSpec.Builder comment(String... a0) { return null; }
        public ModConfigSpec.BooleanValue define(String a0, boolean a1) { return null; }
        public ModConfigSpec.DoubleValue defineInRange(String a0, double a1, double a2, double a3) { return null; }
        public ModConfigSpec.IntValue defineInRange(String a0, int a1, int a2, int a3) { return null; }
        public ModConfigSpec.Builder pop() { return null; }
        public ModConfigSpec.Builder push(String a0) { return null; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public ConfigValue() {}
        public T get() { return null; }
        public ModConfigSpec.ValueSpec getSpec() { return null; }
        public void save() {}
        public void set(T a0) {}
    }

    public static class DoubleValue extends ModConfigSpec.ConfigValue<Double> {
        public DoubleValue() {}
    }

    public static class IntValue extends ModConfigSpec.ConfigValue<Integer> {
        public IntValue() {}
    }

    public static class ValueSpec {
        public ValueSpec() {}
        public boolean test(Object a0) { return false; }
    }
}
