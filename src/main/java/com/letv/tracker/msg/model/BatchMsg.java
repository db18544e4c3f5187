package com.letv.tracker.msg.model;

import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.log.Logger;

/**
 * A batch of events (MsgType.Batch). A batch longer than the compress threshold is gzipped before
 * it is posted and goes as CmpsBatch; the gzipped bytes stay available through getBzipmsg, so a
 * batch that failed to send can be kept in its compressed form. A batch read back from a CmpsBatch
 * file holds only those bytes.
 */
public class BatchMsg extends BaseMsg {

    private byte[] bzipmsg;

    public BatchMsg(int ext, BatchRequest request) {
        super(ext, request);
    }

    public BatchMsg(int ext, byte[] bzipmsg) {
        // Without a request, getType reports CmpsBatch, and only bzipmsg is sent or saved.
        super(ext, null);
        this.bzipmsg = bzipmsg;
    }

    /**
     * The gzipped batch, or null while the batch has not been compressed.
     */
    public byte[] getBzipmsg() {
        return bzipmsg;
    }

    @Override
    protected MsgType getType() {
        return request != null ? MsgType.Batch : MsgType.CmpsBatch;
    }

    @Override
    protected MsgType getCmpsType() {
        return MsgType.CmpsBatch;
    }

    @Override
    public boolean sendToServer(int priority) {
        if (request != null) {
            byte[] payload = request.toByteArray();
            // The batch is compressed before the post, so bzipmsg stays filled even when the post
            // fails and saveToLocal(String) can keep it.
            if (payload.length > AgnesTracker.getInstance().getCmpsThreshhold()) {
                bzipmsg = compress(payload);
            } else {
                post(MsgType.Batch, payload);
                return true;
            }
        }
        // BatchMsg never calls forSend, so a batch goes without stamping, gzipped here or as it
        // was read back.
        post(MsgType.CmpsBatch, bzipmsg);
        return true;
    }

    @Override
    public void saveToLocal(int priority) {
        try {
            // A batch that still has its request is saved uncompressed under Batch, even when
            // bzipmsg is already filled.
            save(getType(), priority, request != null ? request.toByteArray() : bzipmsg);
        } catch (Exception e) {
            Logger.error(TAG, "", "saveToLocal failed:" + getType(), e);
        }
    }

    /**
     * Writes the gzipped batch to the given file, replacing it if it exists; failures are logged
     * only.
     */
    public void saveToLocal(String filename) {
        try {
            synchronized (FILE_LOCK) {
                // This takes the same lock as saves and interval appends, so a replace cannot
                // interleave with them.
                writeFile(filename, bzipmsg);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", "save " + filename + " failed", e);
        }
    }
}
