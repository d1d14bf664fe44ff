package eventsource

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource

/**
 * An [EventSource] over one OkHttp call: reads the text/event-stream body line by line and hands
 * each event (its id, event type and data) to the listener, then onClosed at the end of the body.
 */
class RealEventSource(
    private val request: Request,
    private val listener: EventSourceListener,
) : EventSource, Callback {

    private var call: Call? = null

    fun connect(client: OkHttpClient) {
        call = client.newCall(request).also { it.enqueue(this) }
    }

    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure(this, e, null)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val body = response.body!!
            val contentType = body.contentType()
            if (!response.isSuccessful) {
                listener.onFailure(this, null, response)
                return
            }
            if (contentType == null || contentType.type != "text" || contentType.subtype != "event-stream") {
                listener.onFailure(this, IllegalStateException("Invalid content-type: $contentType"), response)
                return
            }
            // The callbacks get the response without its body: the body is the event stream read here.
            val opened = response.newBuilder().body("".toResponseBody(contentType)).build()
            try {
                listener.onOpen(this, opened)
                readEvents(body.source())
            } catch (e: Exception) {
                listener.onFailure(this, e, opened)
                return
            }
            listener.onClosed(this)
        }
    }

    /** Dispatches an event at each blank line; "id" carries over to later events, as in the SSE format. */
    private fun readEvents(source: BufferedSource) {
        var lastId: String? = null
        var type: String? = null
        val data = StringBuilder()
        while (true) {
            val line = source.readUtf8Line() ?: return
            if (line.isEmpty()) {
                if (data.isNotEmpty()) {
                    listener.onEvent(this, lastId, type, data.substring(0, data.length - 1))
                }
                type = null
                data.setLength(0)
                continue
            }
            if (line.startsWith(":")) continue
            val colon = line.indexOf(':')
            val field = if (colon < 0) line else line.substring(0, colon)
            var value = if (colon < 0) "" else line.substring(colon + 1)
            if (value.startsWith(" ")) value = value.substring(1)
            when (field) {
                "data" -> data.append(value).append('\n')
                "event" -> type = value
                "id" -> if (value.indexOf('\u0000') < 0) lastId = value
            }
        }
    }

    override fun cancel() {
        call?.cancel()
    }
}
