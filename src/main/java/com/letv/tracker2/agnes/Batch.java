/*
 * Groups Events and builds them into one BatchRequest stamped with the batch's creation time and
 * the current start id, emptying the list after a successful build.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class Batch extends RptMsg
{
    private static final String TAG = "Agnes_TrackerBatch";
    private List<Event> evts;
    private long timestamp;
    private int msglen = 0;
    public Batch()
    {
        this.evts = new ArrayList<>();
        this.timestamp = System.currentTimeMillis();
    }
    
    /**
     * <pre>{@link #MAXLEN} 1024*1024</pre>
     */
    public static int getMAXLEN()
    {
        // Writes the static MAXLEN this class inherits to 1,048,576 (1*1024*1024) before returning
        // it, so the shared field holds that value after any call.
        MAXLEN = 1 * 1024 * 1024;
        return MAXLEN;
    }
    
    public void addEvent(Event ev)
    {
        // Events whose getMsglen exceeds Event.getMAXLEN() are logged and dropped, not queued.
        if (ev.getMsglen() > Event.getMAXLEN()) 
        {
            Logger.log(TAG, "", "addEvent msg len:"+ev.getMsglen()+",maxlen:"+Event.getMAXLEN());
            return;
        }
        this.evts.add(ev);
        
    }

    @Override
    public Object bldMsg()
    {
        try
        {
            BatchRequestProto.BatchRequest result = null;
            // An empty batch builds nothing and returns null without logging.
            if (!evts.isEmpty())
            {
                BatchRequestProto.BatchRequest.Builder builder = BatchRequestProto.BatchRequest.newBuilder();
                builder.setCurrentTime(timestamp);
                builder.setStartId(RequestBuilder.getStartId());
                for (Event ev : evts)
                {
                    // Each event's bldMsg clears that event's own properties. If a later step
                    // throws, the events stay queued but would be rebuilt without those
                    // properties.
                    EventRequestProto.EventRequest evr = (EventRequestProto.EventRequest)ev.bldMsg();
                    builder.addEvents(evr);
                }
                result = builder.build();
                evts.clear();
            }  
            return result;
        }
        catch (Exception e)
        {
            Logger.error(TAG, "","failed to build batch request");
            return null;
        }
        
    }
    
}
