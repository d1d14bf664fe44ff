/*
 * Value type that names an encoding by a string. The name must be non-null, and equality, hashing
 * and toString all depend only on that name.
 */
package app.transport;

import androidx.annotation.NonNull;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name) {
        // This explicit check is needed because @NonNull is not enforced at runtime; a null name
        // gives NullPointerException("name is null").
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 keeps the hash a function of the name alone, which matches equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    @NonNull
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
