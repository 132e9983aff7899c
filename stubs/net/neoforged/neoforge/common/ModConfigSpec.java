// Stand-in for NeoForge's ModConfigSpec: config values by dotted path; get() gives the default until a value is set.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public ConfigValue<?> getValue(String path) {
        return values.get(path);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String translation;

        /**
         * Push and pop return nothing here, unlike NeoForge, whose builder returns itself from
         * both so that calls can be chained.
         */
        public void push(String category) {
            path.add(category);
        }

        /**
         * With no category pushed, this throws IndexOutOfBoundsException here, where NeoForge
         * throws IllegalArgumentException for popping past the root.
         */
        public void pop() {
            path.remove(path.size() - 1);
        }

        /** Comments go to the config file, which this stand-in does not write. */
        public Builder comment(String... lines) {
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(name, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V added) {
            ConfigValue<?> value = added;
            path.add(value.path);
            value.path = String.join(".", path);
            path.remove(path.size() - 1);
            value.translation = translation;
            translation = null;
            values.put(value.path, value);
            return added;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private String path;
        private String translation;
        private T value;

        ConfigValue(String name, T defaultValue) {
            this.path = name;
            this.defaultValue = defaultValue;
        }

        public T get() {
            return value != null ? value : defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public String getPath() {
            return path;
        }

        public String getTranslationKey() {
            return translation;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String name, T defaultValue) {
            super(name, defaultValue);
        }
    }
}
