package app.encoding;

/**
 * Marks FieldDescriptor's constructor used by its builder; no instance is ever made.
 */
final class BuilderToken {
    private BuilderToken() {
    }
}
