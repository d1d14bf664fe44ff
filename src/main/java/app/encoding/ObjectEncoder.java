/*
 * Writes named fields to an encoding. Each method returns the encoder so calls can be chained, and
 * any of them may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder {
    @NonNull
    ObjectEncoder encodeLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

    @NonNull
    ObjectEncoder encodeObject(@NonNull FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
