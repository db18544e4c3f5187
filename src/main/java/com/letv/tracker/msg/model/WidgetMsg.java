/*
 * Widget request for BaseMsg's shared path. It is stamped at each send and gzipped as CmpsWidget
 * once the serialized form exceeds the tracker's compress threshold.
 */
package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * A widget request (MsgType.Widget, gzipped CmpsWidget).
 */
public class WidgetMsg extends BaseMsg {

    public WidgetMsg(int ext, WidgetRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.Widget;
    }

    @Override
    protected MsgType getCmpsType() {
        return MsgType.CmpsWidget;
    }

    /**
     * Adds the send time.
     */
    @Override
    protected MessageLite forSend() {
        // The cast holds because the constructor accepts only a WidgetRequest.
        return RequestBuilder.addAgnesFields((WidgetRequest) request, true);
    }
}
