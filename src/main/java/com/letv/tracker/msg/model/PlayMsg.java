/*
 * Video play request for BaseMsg's shared send and cache path. The plain type is VideoPlay, while
 * the compressed one is CmpsPlay.
 */
package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * A video play request (MsgType.VideoPlay, gzipped CmpsPlay).
 */
public class PlayMsg extends BaseMsg {

    public PlayMsg(int ext, PlayRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.VideoPlay;
    }

    @Override
    protected MsgType getCmpsType() {
        // With a threshold of 2048, a 3000-byte stamped request is gzipped and sent as CmpsPlay.
        return MsgType.CmpsPlay;
    }

    /**
     * Adds the send time.
     */
    @Override
    protected MessageLite forSend() {
        return RequestBuilder.addAgnesFields((PlayRequest) request, true);
    }
}
