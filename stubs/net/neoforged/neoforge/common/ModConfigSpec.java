// Stand-in for NeoForge's ModConfigSpec: flat config values with defaults. A value read before the
// spec is loaded throws IllegalStateException; a missing, mistyped or out-of-range value takes its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Values are corrected only in memory here, whereas NeoForge also writes defaults and
     * corrections for missing or invalid entries back into the config file.
     */
    public void load(UnmodifiableConfig config) {
        values.forEach(value -> value.load(config));
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, raw -> raw instanceof Boolean value ? value : null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, raw -> raw instanceof Integer value && value >= min && value <= max ? value : null));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, raw -> raw instanceof Number value
                    && value.doubleValue() >= min && value.doubleValue() <= max ? value.doubleValue() : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, raw -> raw instanceof List<?> list
                    && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> parser;
        private volatile T value;

        ConfigValue(String path, T defaultValue, Function<Object, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.parser = parser;
        }

        public T get() {
            T current = value;
            if (current == null) {
                throw new IllegalStateException("Config value " + path + " read before the config is loaded");
            }
            return current;
        }

        void load(UnmodifiableConfig config) {
            T parsed = parser.apply(config.get(path));
            value = parsed == null ? defaultValue : parsed;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, Function<Object, Boolean> parser) {
            super(path, defaultValue, parser);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, Function<Object, Integer> parser) {
            super(path, defaultValue, parser);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue, Function<Object, Double> parser) {
            super(path, defaultValue, parser);
        }
    }
}
