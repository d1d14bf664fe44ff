/*
 * Finds the JVM module name of a continuation's class by reflection. The first moduleName call
 * runs loadModuleInfo, which looks up Class.getModule, Module.getDescriptor and
 * ModuleDescriptor.name and stores them in the shared cache. Later calls reuse that cache. If any
 * lookup throws, the NOT_FOUND sentinel is cached instead, and every later call returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@Suppress("DEPRECATION")
object ModuleNameResolver {
    class ModuleInfo(
        @JvmField val getModuleMethod: Method?,
        @JvmField val getDescriptorMethod: Method?,
        @JvmField val nameMethod: Method?
    )

    @JvmField
    val NOT_FOUND = ModuleInfo(null, null, null)
    @JvmField
    var cache: ModuleInfo? = null

    fun loadModuleInfo(continuation: BaseContinuationImpl): ModuleInfo {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val getDescriptorMethod = continuation.javaClass.classLoader.loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val nameMethod = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            ModuleInfo(getModuleMethod, getDescriptorMethod, nameMethod).also { cache = it }
        } catch (e: Exception) {
            NOT_FOUND.also { cache = it }
        }
    }

    fun moduleName(continuation: BaseContinuationImpl): String? {
        val cache = cache ?: loadModuleInfo(continuation)
        // The identity check against the sentinel skips all reflection once a lookup has failed.
        if (cache === NOT_FOUND) return null
        val module = cache.getModuleMethod?.invoke(continuation::class.java) ?: return null
        // Classes in an unnamed module have a null descriptor, so null is returned for them.
        val descriptor = cache.getDescriptorMethod?.invoke(module) ?: return null
        val name = cache.nameMethod?.invoke(descriptor)
        return name as? String
    }
}
