/*
 * Appends single values to an encoding. Each add returns the context for chaining and may throw
 * IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext add(String value) throws IOException;

    @NonNull
    ValueEncoderContext add(boolean value) throws IOException;
}
