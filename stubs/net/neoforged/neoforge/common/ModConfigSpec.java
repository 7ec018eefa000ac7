// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();

    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            config.load();
            for (ConfigValue<?> value : values) {
                if (!value.accept(config.get(value.path))) config.set(value.path, value.defaultValue);
            }
            comments.forEach(config::setComment);
            config.save();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private T value;
        private boolean loaded;

        ConfigValue(Builder builder, String name, T defaultValue, String range, Function<Object, T> reader) {
            this.path = new ArrayList<>(builder.section);
            // A name containing dots stays one key here, whereas NeoForge splits it into nested
            // sections.
            path.add(name);
            this.defaultValue = defaultValue;
            this.reader = reader;
            builder.spec.values.add(this);
            builder.note(path, range);
        }

        private boolean accept(Object raw) {
            T read = reader.apply(raw);
            value = read == null ? defaultValue : read;
            loaded = true;
            return read != null;
        }

        @Override
        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, "", o -> o instanceof Boolean v ? v : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, "Range: " + min + " ~ " + max,
                    o -> o instanceof Integer v && v >= min && v <= max ? v : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, "Range: " + min + " ~ " + max,
                    o -> o instanceof Number v && v.doubleValue() >= min && v.doubleValue() <= max ? v.doubleValue() : null);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String[] comment = {};

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            note(List.copyOf(section), "");
            return this;
        }

        public Builder pop() {
            // With no section pushed this fails with IndexOutOfBoundsException, where NeoForge
            // throws IllegalArgumentException.
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, defaultValue, min, max);
        }

        public ModConfigSpec build() { return spec; }

        private void note(List<String> path, String range) {
            List<String> lines = new ArrayList<>(Arrays.asList(comment));
            if (!range.isEmpty()) lines.add(range);
            if (!lines.isEmpty()) spec.comments.put(path, " " + String.join("\n ", lines));
            comment = new String[0];
        }
    }
}
