package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * An environment request (MsgType.Environment); it has no compressed type and is always sent as
 * it is.
 */
public class EnvironmentMsg extends BaseMsg {

    public EnvironmentMsg(int ext, EnvironmentRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.Environment;
    }

    @Override
    protected MsgType getCmpsType() {
        // Null keeps this message uncompressed whatever its size, because sendToServer checks
        // getCmpsType first.
        return null;
    }

    /**
     * Takes the network type of the moment of sending and adds the send time, area, domain and
     * operator.
     */
    @Override
    protected MessageLite forSend() {
        // The network type is refreshed before the stamping; protobuf messages are immutable, so
        // the stored request keeps its original type.
        return RequestBuilder.addAgnesFields(RequestBuilder.updateNetWorkType((EnvironmentRequest) request));
    }
}
