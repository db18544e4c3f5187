/*
 * Binds an app request to BaseMsg's send and cache logic. BaseMsg serializes the stamped copy,
 * gzips it when it is past the tracker's compress threshold, and saves a failed message under the
 * plain type.
 */
package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * An app request (MsgType.App, gzipped CmpsApp).
 */
public class AppMsg extends BaseMsg {

    public AppMsg(int ext, AppRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.App;
    }

    @Override
    protected MsgType getCmpsType() {
        return MsgType.CmpsApp;
    }

    /**
     * Adds the send time.
     */
    @Override
    protected MessageLite forSend() {
        // This runs again on every send, including sends from the cache.
        return RequestBuilder.addAgnesFields((AppRequest) request, true);
    }
}
