package eventsource

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * An [EventSource] over okhttp-sse's: it makes the call, reads the text/event-stream body and hands
 * each event (its id, event type and data) to the listener as this source, then onClosed at the end.
 */
class RealEventSource(
    private val request: Request,
    private val listener: EventSourceListener,
) : EventSource {

    private var source: okhttp3.sse.EventSource? = null

    fun connect(client: OkHttpClient) {
        source = okhttp3.sse.EventSources.createFactory(client).newEventSource(request, object : okhttp3.sse.EventSourceListener() {
            override fun onOpen(eventSource: okhttp3.sse.EventSource, response: Response) =
                listener.onOpen(this@RealEventSource, response)

            override fun onEvent(eventSource: okhttp3.sse.EventSource, id: String?, type: String?, data: String) =
                listener.onEvent(this@RealEventSource, id, type, data)

            override fun onClosed(eventSource: okhttp3.sse.EventSource) = listener.onClosed(this@RealEventSource)

            override fun onFailure(eventSource: okhttp3.sse.EventSource, t: Throwable?, response: Response?) =
                listener.onFailure(this@RealEventSource, t, response)
        })
    }

    override fun cancel() {
        source?.cancel()
    }
}
