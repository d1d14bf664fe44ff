/*
 * Names one field for encoding and carries annotation properties keyed by annotation type, so an
 * encoder can look up a given annotation by its class. Instances come either from of(name), which
 * has no properties, or from the builder, which collects annotations and stores a frozen copy at
 * build time. equals and hashCode both use the name and the properties together.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map map, BuilderToken builderToken) {
        this(name, map);
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @NonNull
    public static FieldDescriptorBuilder builder(@NonNull String name) {
        return new FieldDescriptorBuilder(name);
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    /**
     * Returns null if no annotation of that type was added. The unchecked cast holds because
     * addProperty stores each annotation under its own annotationType().
     */
    public <T extends Annotation> T getProperty(@NonNull Class<T> cls) {
        return (T) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Combines the name hash times 31 with the properties hash. This agrees with equals, since
        // both use only these two values.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    @NonNull
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static final class FieldDescriptorBuilder {
        public final String name;
        public Map<Class<?>, Object> properties = null;

        public FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        @NonNull
        public <T extends Annotation> FieldDescriptorBuilder addProperty(@NonNull T annotation) {
            // The map is created lazily, so a builder that never gets a property builds with the
            // empty map instead.
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // A second annotation of the same type replaces the first one.
            this.properties.put(annotation.annotationType(), annotation);
            return this;
        }

        @NonNull
        public FieldDescriptor build() {
            Map map;
            Map<Class<?>, Object> map2 = this.properties;
            if (map2 == null) {
                map = Collections.emptyMap();
            } else {
                // Copies the map before wrapping it, so later addProperty calls on this builder do
                // not change descriptors that were already built.
                map = Collections.unmodifiableMap(new HashMap(this.properties));
            }
            return new FieldDescriptor(this.name, map, (BuilderToken) null);
        }
    }
}
