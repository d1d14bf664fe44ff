package app.binding;

/**
 * Binding ids of the character detail binding. all stands for a change of every property.
 */
public class BindingIds {
    public static final int all = 0;
}
