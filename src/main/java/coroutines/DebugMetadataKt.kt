/*
 * Turns a suspended coroutine frame into a Java StackTraceElement. getStackTraceElement reads the
 * DebugMetadata annotation on the continuation's class and rejects metadata newer than version 1.
 * It then reads the private label field by reflection to pick a line number. When
 * ModuleNameResolver finds a module name, it is prefixed to the class name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

fun checkDebugMetadataVersion(expectedVersion: Int, actualVersion: Int) {
    // Versions equal to or older than the expected one pass; only a newer actual version throws.
    if (actualVersion <= expectedVersion) return
    throw IllegalStateException(
        "Debug metadata version mismatch. Expected: $expectedVersion, got $actualVersion. " +
                "Please update the Kotlin standard library."
    )
}

fun BaseContinuationImpl.getDebugMetadata(): DebugMetadata? =
    this.javaClass.getAnnotation(DebugMetadata::class.java)

/** Returns the current label of the continuation minus one, or -1 when it cannot be read. */
fun BaseContinuationImpl.getLabel(): Int =
    try {
        (javaClass.getDeclaredField("label").apply {
            isAccessible = true
        }.get(this) as? Int ?: 0) - 1
    } catch (e: Exception) {
        -1
    }

/**
 * Obtain the current coroutine frame as a Java stack trace element.
 */
fun BaseContinuationImpl.getStackTraceElement(): StackTraceElement? {
    val debugMetadata = getDebugMetadata() ?: return null
    checkDebugMetadataVersion(1, debugMetadata.version)
    val label = getLabel()
    // getLabel subtracts one from the raw label, so a raw label of 3 reads lineNumbers[2], and any
    // negative result gives line -1.
    val lineNumber = if (label < 0) -1 else debugMetadata.lineNumbers[label]
    val module = ModuleNameResolver.moduleName(this)
    val className = if (module == null) debugMetadata.className else "$module/${debugMetadata.className}"
    return StackTraceElement(className, debugMetadata.methodName, debugMetadata.sourceFile, lineNumber)
}
