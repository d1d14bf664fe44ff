/*
 * Singleton comparator that orders values descending by swapping the arguments; reversing it
 * returns the ascending singleton.
 */
package comparison

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
