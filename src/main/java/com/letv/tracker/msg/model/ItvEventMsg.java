package com.letv.tracker.msg.model;

import android.os.SystemClock;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.storage.MessageFileUtil;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.enums.MsgType;

import java.io.File;
import java.io.FileInputStream;

/**
 * An interval event (MsgType.ItvEvent). It is not posted by itself: sendToServer adds it to the
 * batch of the current send interval, the file Batch_priority_ext_section_index in the itv folder,
 * where section is the start time of the interval. MessageProcessor's interval thread posts each
 * such batch once its interval has closed.
 */
public class ItvEventMsg extends BaseMsg {

    public ItvEventMsg(int ext, EventRequest request) {
        super(ext, request);
    }

    @Override
    protected MsgType getType() {
        return MsgType.ItvEvent;
    }

    @Override
    protected MsgType getCmpsType() {
        return null;
    }

    /**
     * Appends the event to the interval batch; a batch file that has reached the configured
     * record file size is left as it is and the next index is started. Returns true once the
     * event is in the file; a file error throws TrackerException.
     */
    @Override
    public boolean sendToServer(int priority) {
        String dir = MessageFileUtil.getItvPath();
        if (dir == null) {
            throw new TrackerException("interval path not set");
        }
        AgnesTracker tracker = AgnesTracker.getInstance();
        // sendItv must be above 0, because it divides the elapsed time below.
        long sendItv = AgnesTracker.getSendItv();
        // start of the current send interval, counted the same way as the interval thread does
        long csection = tracker.getLaunch_ts()
                + sendItv * ((SystemClock.elapsedRealtime() - tracker.getElps_ts()) / sendItv);
        // For example, launch_ts 1000, sendItv 60000 and 150000 ms elapsed since elps_ts give
        // section 1000 + 60000*2 = 121000, shared by every event in that interval.
        String base = dir + "/" + MsgType.Batch + "_" + priority + "_" + ext + "_" + csection;
        // A file at or past maxlen bytes takes no more appends, but one append can still carry a
        // file past maxlen.
        int maxlen = tracker.getConfig().getRecFileSize();

        // Finding the index, reading the batch and rewriting it all happen under FILE_LOCK, so two
        // events cannot overwrite each other's append.
        synchronized (FILE_LOCK) {
            int index = 0;
            File file = new File(base + "_" + index);
            // For example, with maxlen 4096, _0 at 5000 bytes and _1 at 100 bytes, the event goes
            // into _1.
            while (file.exists() && file.length() >= maxlen) {
                index++;
                file = new File(base + "_" + index);
            }
            BatchRequest.Builder builder;
            if (file.exists()) {
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    builder = BatchRequest.parseFrom(in).toBuilder();
                } catch (Exception e) {
                    // An unreadable batch stops the append, and the file is left as it is.
                    throw new TrackerException("can't read " + file.getPath(), e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            // the file was read or the error is already thrown
                        }
                    }
                }
            } else {
                builder = BatchRequest.newBuilder();
                // A new file's currentTime is the section start, not the time of its first event.
                builder.setCurrentTime(csection);
                builder.setStartId(RequestBuilder.getStartId());
            }
            builder.addEvents((EventRequest) request);
            // The whole batch is rewritten by way of a temp file, so the interval thread never
            // reads it half-written.
            writeFile(file.getPath(), builder.build().toByteArray());
        }
        return true;
    }
}
