package im;

/**
 * Binding ids of the im bindings: noContent is the property of the included no_content layout.
 */
public class BR {
    public static final int noContent = 1;
}
