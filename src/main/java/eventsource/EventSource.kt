package eventsource

import okhttp3.Request

/**
 * Reads Server-Sent Events (SSE). EventSource instances are created from an [EventSource.Factory].
 */
interface EventSource {
    /** Cancels this event source. */
    fun cancel()

    /** Factory for new event sources. */
    fun interface Factory {
        /**
         * Creates a new EventSource using [request] and [listener].
         */
        fun newEventSource(request: Request, listener: EventSourceListener): EventSource
    }
}
