package app.transport;

import com.google.android.datatransport.Priority;

/**
 * An event with an optional code, a payload and a priority; EventData is the implementation.
 */
public abstract class Event<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
