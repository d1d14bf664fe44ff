package coroutines

import kotlin.coroutines.Continuation

/**
 * Called when a coroutine is created; returns [completion] unchanged.
 */
internal fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

/**
 * Called when a coroutine [frame] is resumed; does nothing.
 */
internal fun probeCoroutineResumed(frame: Continuation<*>) {}

/**
 * Called when a coroutine [frame] is suspended; does nothing.
 */
internal fun probeCoroutineSuspended(frame: Continuation<*>) {}
