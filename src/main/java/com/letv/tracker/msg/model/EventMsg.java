/*
 * Gives BaseMsg the two message types and the send-time stamping for an event request. BaseMsg
 * picks the compressed type only when the stamped request is longer than the threshold.
 */
package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * An event request (MsgType.Event, gzipped CmpsEvent).
 */
public class EventMsg extends BaseMsg {

    public EventMsg(int ext, EventRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.Event;
    }

    @Override
    protected MsgType getCmpsType() {
        return MsgType.CmpsEvent;
    }

    /**
     * Adds the send time.
     */
    @Override
    protected MessageLite forSend() {
        // The cast holds because the only constructor takes an EventRequest.
        return RequestBuilder.addAgnesFields((EventRequest) request, true);
    }
}
