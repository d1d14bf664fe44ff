package eventsource

import okhttp3.OkHttpClient
import okhttp3.Request

object EventSources {

    /**
     * Returns a factory that creates event sources connected with [client].
     */
    @JvmStatic
    fun factory(client: OkHttpClient): EventSource.Factory =
        EventSource.Factory { request, listener ->
            newEventSource(client, request, listener)
        }

    /**
     * Creates an event source for [request], adding an `Accept: text/event-stream` header
     * when none is set, and connects it with [client].
     */
    @JvmStatic
    fun newEventSource(
        client: OkHttpClient,
        request: Request,
        listener: EventSourceListener,
    ): EventSource {
        // An Accept header set by the caller is kept as it is. Only a missing header defaults to
        // text/event-stream.
        val sseRequest = if (request.header("Accept") == null) {
            request.newBuilder()
                .header("Accept", "text/event-stream")
                .build()
        } else {
            request
        }

        // connect runs before the source is returned, so the caller receives a source already
        // connected with client.
        return RealEventSource(sseRequest, listener).apply {
            connect(client)
        }
    }
}
