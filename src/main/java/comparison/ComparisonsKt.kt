package comparison

/**
 * Compares two nullable values, with null value considered less than any other value.
 * If both values are null, they are equal.
 *
 * This function invokes compareTo() function of the arguments.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Checked first, so the same instance or two nulls give 0 without calling compareTo.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Both values are non-null here. The unchecked cast lets arguments of mismatched types reach
    // compareTo at runtime.
    return (a as Comparable<Any>).compareTo(b)
}

/** Returns a comparator that compares [Comparable] values in their natural order. */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
