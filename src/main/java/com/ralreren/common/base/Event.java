package com.ralreren.common.base;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: its type (the event id that is reported) and the properties that go with
 * it. A property added again under the same key replaces the earlier value.
 */
public class Event {

    private final String eventType;
    /**
     * A HashMap, so the order in which properties were added is not kept.
     */
    private final Map<String, String> props = new HashMap<String, String>();

    public Event(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * A null key is not stored.
     */
    public void addProp(String key, String value) {
        // A null value is stored as given. Only a null key is dropped.
        if (key != null) {
            props.put(key, value);
        }
    }

    public Map<String, String> getProps() {
        return props;
    }
}
