package eventsource

import okhttp3.Response
import org.json.JSONException

/** A listener for reading events from an **EventSource**. */
abstract class EventSourceListener {
    /** Invoked when an **EventSource** has been opened. */
    abstract fun onOpen(eventSource: EventSource, response: Response)

    /**
     * Invoked when an event is received, with its optional [id] and [type] and its [data].
     */
    @Throws(JSONException::class)
    abstract fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String)

    /** Invoked when an **EventSource** has been closed. */
    open fun onClosed(eventSource: EventSource) {}

    /** Invoked when an **EventSource** has failed. */
    open fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {}
}
