package com.letv.tracker2.agnes;

import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.msg.bean.Version;

/**
 * An event reported at the send interval given to AgnesTracker.getInstance: it is built like any
 * Event, but instead of going out at once it joins the batch of the current interval, which is
 * sent when the interval closes.
 */
public final class ItvEvent extends Event
{
    /**
     * Package-private, so only classes in this package can build an ItvEvent. Each constructor
     * hands its arguments unchanged to the matching Event constructor.
     */
    ItvEvent(String appId, String appRunId, Version appVer, EventType eventType)
    {
        super(appId, appRunId, appVer, eventType);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String eventType)
    {
        super(appId, appRunId, appVer, eventType);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String widgetId, EventType eventType)
    {
        super(appId, appRunId, appVer, widgetId, eventType);
    }

    ItvEvent(String appId, String appRunId, Version appVer, String widgetId, String eventType)
    {
        super(appId, appRunId, appVer, widgetId, eventType);
    }
}
