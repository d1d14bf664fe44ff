package app.bindingids;

/**
 * Binding ids of the home bindings. _all stands for a change of every property.
 */
public class BR {
    public static final int _all = 0;
}
