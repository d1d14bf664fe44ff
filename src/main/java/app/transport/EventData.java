/*
 * Immutable Event implementation holding an optional Integer code, a required payload and a
 * required Priority. equals accepts any Event and compares it through its getters. hashCode mixes
 * all three values, so equal events hash alike.
 */
package app.transport;

import com.google.android.datatransport.Priority;

public final class EventData<T> extends Event<T> {
    public final Integer code;
    public final T payload;
    public final Priority priority;

    /**
     * code may be null. The payload is checked first, so if both payload and priority are null,
     * the message is "Null payload".
     */
    public EventData(Integer code, T payload, Priority priority) {
        this.code = code;
        if (payload != null) {
            this.payload = payload;
            if (priority != null) {
                this.priority = priority;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public T getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event event = (Event) o;
            Integer num = this.code;
            // A null code matches only another null code. payload and priority are compared with
            // equals; neither can be null here, because the constructor rejected null for both.
            if ((num == null ? event.getCode() == null : num.equals(event.getCode())) && this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer num = this.code;
        // Each value is folded in by XOR and then multiplied by 1000003. For example, a null code
        // contributes 0, so the first step gives 0 ^ 1000003 = 1000003 before the payload hash is
        // mixed in.
        return ((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
