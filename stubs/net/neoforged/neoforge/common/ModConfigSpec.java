// Stand-in for NeoForge's ModConfigSpec, written for this project: typed values with their rules, loaded from and saved to a plain TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.owner = this);
    }

    // Reads the file (defaults where it is missing); a value that is absent, of the wrong type or
    // out of range is corrected to its default (a list loses its invalid elements) and the file is rewritten.
    @Override
    public void load(Path file) {
        boolean changed = !Files.exists(file);
        Map<String, Object> read = changed ? Map.of() : read(file);
        for (ConfigValue<?> v : values) {
            Object raw = read.get(v.path);
            if (v.spec.def instanceof Double && raw instanceof Number n)
                raw = n.doubleValue();
            if (!v.spec.test(raw)) {
                raw = v.spec.correct(raw);
                changed = true;
            }
            v.value = raw;
        }
        this.file = file;
        if (changed)
            save();
    }

    public void save() {
        if (file == null)
            throw new IllegalStateException("Cannot save config value without assigned Config object present");
        Map<String, List<ConfigValue<?>>> tables = new LinkedHashMap<>();
        for (ConfigValue<?> v : values)
            tables.computeIfAbsent(v.path.substring(0, Math.max(0, v.path.lastIndexOf('.'))), t -> new ArrayList<>()).add(v);
        StringBuilder out = new StringBuilder();
        tables.forEach((table, vs) -> {
            if (!table.isEmpty())
                out.append('[').append(table).append("]\n");
            for (ConfigValue<?> v : vs) {
                for (String line : v.spec.comment)
                    out.append("\t#").append(line).append('\n');
                if (v.spec.range != null)
                    out.append("\t#Range: ").append(v.spec.range).append('\n');
                out.append('\t').append(v.path.substring(v.path.lastIndexOf('.') + 1)).append(" = ")
                        .append(toToml(v.value)).append('\n');
            }
            out.append('\n');
        });
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String toToml(Object value) {
        if (value instanceof List<?> list)
            return list.stream().map(ModConfigSpec::toToml).toList().toString();
        if (value instanceof Double d && d.isInfinite())
            return d > 0 ? "inf" : "-inf";
        return String.valueOf(value);
    }

    // The TOML subset the host writes: [dotted.tables], key = bool | number | [array], # comments.
    private static Map<String, Object> read(Path file) {
        Map<String, Object> out = new HashMap<>();
        String table = "";
        try {
            // Each entry must sit on a single line and a quoted string keeps its quotes, unlike
            // full TOML, which allows arrays across lines and has real string values; a '#' inside
            // a quoted string also cuts the line here.
            for (String line : Files.readAllLines(file)) {
                int hash = line.indexOf('#');
                line = (hash < 0 ? line : line.substring(0, hash)).strip();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]"))
                    table = line.substring(1, line.length() - 1).strip() + ".";
                else if (eq > 0)
                    out.put(table + line.substring(0, eq).strip(), parse(line.substring(eq + 1).strip()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    private static Object parse(String s) {
        if (s.startsWith("[") && s.endsWith("]")) {
            List<Object> list = new ArrayList<>();
            String body = s.substring(1, s.length() - 1).strip();
            if (!body.isEmpty())
                for (String e : body.split(","))
                    list.add(parse(e.strip()));
            return list;
        }
        if (s.equals("true") || s.equals("false"))
            return Boolean.parseBoolean(s);
        String n = s.replace("_", "");
        try {
            long l = Long.parseLong(n);
            return l == (int) l ? (Object) (int) l : (Object) l;
        } catch (NumberFormatException notLong) {
            try {
                return Double.parseDouble(n.replace("inf", "Infinity"));
            } catch (NumberFormatException notDouble) {
                return s; // a string or garbage: the wrong type for every value here
            }
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // Any pending comment is dropped here, so a section never gets its own comment;
            // NeoForge's builder attaches a comment given before push to that section.
            comment = new String[0];
            return this;
        }

        public Builder pop() {
            // Popping with no section pushed throws IndexOutOfBoundsException from the list here,
            // where NeoForge's builder throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(), name, def, o -> o instanceof Boolean, null, null);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(), name, def, o -> o instanceof Integer i && i >= min && i <= max, min + " ~ " + max, null);
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(), name, def, o -> o instanceof Double d && d >= min && d <= max, min + " ~ " + max, null);
        }

        /**
         * newElement is ignored in this stub; NeoForge keeps it so that the config screen can add
         * new entries to the list.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, def,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), null, elementValidator);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T def, Predicate<Object> test,
                String range, Predicate<Object> elementValidator) {
            ConfigValue<T> v = value;
            v.path = String.join(".", path) + (path.isEmpty() ? "" : ".") + name;
            v.spec = new ValueSpec(comment, def, test, range, elementValidator);
            comment = new String[0];
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ValueSpec {
        private final String[] comment;
        private final Object def;
        private final Predicate<Object> test;
        private final String range;
        private final Predicate<Object> elementValidator;

        private ValueSpec(String[] comment, Object def, Predicate<Object> test, String range, Predicate<Object> elementValidator) {
            this.comment = comment;
            this.def = def;
            this.test = test;
            this.range = range;
            this.elementValidator = elementValidator;
        }

        public boolean test(Object value) { return test.test(value); }

        private Object correct(Object value) {
            if (elementValidator != null && value instanceof List<?> list)
                return new ArrayList<>(list.stream().filter(elementValidator).toList());
            return def instanceof List<?> list ? new ArrayList<>(list) : def;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ModConfigSpec owner;
        private String path;
        private ValueSpec spec;
        private Object value;

        @SuppressWarnings("unchecked")
        public T get() {
            checkLoaded();
            return (T) value;
        }

        public void set(T value) {
            checkLoaded();
            this.value = value;
        }

        public void save() { owner.save(); }

        public ValueSpec getSpec() { return spec; }

        private void checkLoaded() {
            if (owner == null || owner.file == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {}
}
