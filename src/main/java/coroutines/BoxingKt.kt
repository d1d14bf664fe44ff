/*
 * Boxes Boolean, Int and Long into Java wrappers; Boolean goes through valueOf, while Int and Long
 * build new objects.
 */
package coroutines

@PublishedApi
internal fun Boolean.boxBoolean(): java.lang.Boolean = java.lang.Boolean.valueOf(this) as java.lang.Boolean

@PublishedApi
internal fun Int.boxInt(): java.lang.Integer = java.lang.Integer(this)

@PublishedApi
internal fun Long.boxLong(): java.lang.Long = java.lang.Long(this)
