/*
 * Carries a music play request through BaseMsg. It is cached unstamped under MusicPlay; when sent,
 * it is stamped, then gzipped and tagged CmpsMusicPlay if it is longer than the compress
 * threshold.
 */
package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker2.enums.MsgType;

/**
 * A music play request (MsgType.MusicPlay, gzipped CmpsMusicPlay).
 */
public class MusicPlayMsg extends BaseMsg {

    public MusicPlayMsg(int ext, MusicPlayRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.MusicPlay;
    }

    @Override
    protected MsgType getCmpsType() {
        return MsgType.CmpsMusicPlay;
    }

    /**
     * Adds the send time.
     */
    @Override
    protected MessageLite forSend() {
        // Each attempt builds a new stamped copy; the stored request stays unchanged.
        return RequestBuilder.addAgnesFields((MusicPlayRequest) request, true);
    }
}
