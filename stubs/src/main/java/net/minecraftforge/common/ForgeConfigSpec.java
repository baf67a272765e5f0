// Stand-in for Forge's ForgeConfigSpec: values with defaults and ranges; no file is read.
package net.minecraftforge.common;

import java.util.function.Predicate;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    public static class Builder {
        /**
         * Comments and the push/pop path are ignored in this stub; Forge records them for the
         * file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(defaultValue, v -> true);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue, v -> v >= min && v <= max);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(defaultValue, v -> v >= min && v <= max);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(T defaultValue, Predicate<T> valid) {
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /** A value out of its range is corrected to the default, as a config file's would be. */
        public void set(T value) {
            // Forge's set stores the value as given; only a loaded file gets corrected there.
            this.value = valid.test(value) ? value : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue, Predicate<Boolean> valid) {
            super(defaultValue, valid);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue, Predicate<Double> valid) {
            super(defaultValue, valid);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue, Predicate<Integer> valid) {
            super(defaultValue, valid);
        }
    }
}
