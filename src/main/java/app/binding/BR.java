package app.binding;

/**
 * Binding ids of the user bindings. _all stands for a change of every property.
 */
public class BR {
    public static final int _all = 0;
}
