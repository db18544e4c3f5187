package com.letv.tracker.msg.model;

import com.google.protobuf.MessageLite;
import com.letv.tracker.common.HttpUtil;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.msg.storage.MessageFileUtil;
import com.letv.tracker2.agnes.AgnesConfig;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One report request on its way to the report server. sendToServer posts it; saveToLocal keeps
 * it in the unsent cache folder as Type_priority_ext_N (the serialized request, nothing else),
 * which MessageProcessor.procCached reads back and sends later.
 * <p>
 * The upload is an HTTP POST to http://HOST/agnes/report?ext=EXT, HOST being the report server of
 * the app's setting (AgnesConfig.setReportHost), else of the tracker's operator (CrOpr.getUrl) or
 * else of its area (Area.getUrl). The body is one byte,
 * the MsgType code, followed by the serialized request; a request longer than the tracker's
 * compress threshold is gzipped and goes under the compressed type (CmpsApp and so on).
 */
public abstract class BaseMsg {

    protected static final String TAG = "AgnesTracker_Msg";

    static final String REPORT_PATH = "/agnes/report";

    // one writer at a time in the cache folders, so two messages never take the same file name
    static final Object FILE_LOCK = new Object();

    protected final int ext;

    protected final MessageLite request;

    protected BaseMsg(int ext, MessageLite request) {
        this.ext = ext;
        this.request = request;
    }

    public int getExt() {
        return ext;
    }

    /**
     * The type the request is saved and sent under.
     */
    protected abstract MsgType getType();

    /**
     * The type of the gzipped form, or null for a request that is always sent as it is.
     */
    protected abstract MsgType getCmpsType();

    /**
     * The request as it goes on the wire; the stored request stays as it is, so a message saved
     * after a failed send is stamped again when it is sent later.
     */
    protected MessageLite forSend() {
        return request;
    }

    /**
     * Posts the request. Returns true when the server took it; a reply other than 200 throws
     * TrackerServerException, a network failure TrackerException.
     */
    public boolean sendToServer(int priority) {
        // The size is measured on the stamped form, the bytes that are actually posted.
        byte[] payload = forSend().toByteArray();
        MsgType type = getType();
        // Only a payload strictly longer than the threshold is gzipped. With a threshold of 1024,
        // 1025 bytes go as the compressed type and 1024 bytes go plain.
        if (getCmpsType() != null && payload.length > AgnesTracker.getInstance().getCmpsThreshhold()) {
            payload = compress(payload);
            type = getCmpsType();
        }
        post(type, payload);
        Logger.log(TAG, "", "sent " + type + ",len:" + payload.length + ",pri:" + priority);
        // This is always true; every failure comes out of post as an exception, never as false.
        return true;
    }

    /**
     * Saves the request under its type in the unsent folder. Failures are logged only, so the
     * worker thread that calls this goes on.
     */
    public void saveToLocal(int priority) {
        try {
            // The unstamped request is saved under its plain type, never gzipped, so a later send
            // decides stamping and compression again.
            save(getType(), priority, request.toByteArray());
        } catch (Exception e) {
            Logger.error(TAG, "", "saveToLocal failed:" + getType(), e);
        }
    }

    protected void post(MsgType type, byte[] payload) {
        AgnesTracker tracker = AgnesTracker.getInstance();
        CrOpr copr = tracker.getCopr();
        // The app setting comes first, then the operator, then the area; only the area lookup can
        // leave host null here.
        String host = AgnesConfig.getReportHost() != null ? AgnesConfig.getReportHost()
                : copr != null ? CrOpr.getUrl(copr) : Area.getUrl(tracker.getArea());
        if (host == null) {
            throw new TrackerException("no report server for area " + tracker.getArea());
        }
        // A 300-byte payload gives a 301-byte body: the type code in byte 0, then the payload.
        byte[] body = new byte[payload.length + 1];
        body[0] = type.getCode();
        System.arraycopy(payload, 0, body, 1, payload.length);
        // ext goes in the query here, as it also goes in the saved file name.
        HttpUtil.sendPost("http://" + host + REPORT_PATH + "?ext=" + ext, body);
    }

    protected void save(MsgType type, int priority, byte[] data) {
        String dir = MessageFileUtil.getUnsentPath();
        if (dir == null) {
            // saveToLocal catches this and only logs it, so an unset path loses the message
            // silently.
            throw new TrackerException("cache path not set");
        }
        synchronized (FILE_LOCK) {
            // The name is chosen and written under the same lock, so no other saver can take it in
            // between.
            String name = MessageFileUtil.getSaveFileName(dir + "/" + type + "_" + priority + "_" + ext, 0);
            writeFile(name, data);
        }
        Logger.log(TAG, "", "saved " + type + ",pri:" + priority);
    }

    /**
     * Writes data to name by way of name_temp, which the cache readers skip, so they never see a
     * half-written file. An existing file of that name is replaced.
     */
    static void writeFile(String name, byte[] data) {
        File temp = new File(name + "_temp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(data);
            // The stream is closed before the rename and set to null so that finally does not
            // close it a second time.
            out.close();
            out = null;
            File target = new File(name);
            // The old file is removed first so the rename can take its name; if the delete fails,
            // the old file stays untouched.
            if (target.exists() && !target.delete()) {
                throw new TrackerException("can't replace " + name);
            }
            if (!temp.renameTo(target)) {
                throw new TrackerException("can't rename " + temp.getPath());
            }
        } catch (TrackerException e) {
            temp.delete();
            throw e;
        } catch (Exception e) {
            temp.delete();
            throw new TrackerException("can't write " + name, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.error(TAG, "", "close " + temp.getPath() + " err", e);
                }
            }
        }
    }

    static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(data);
            // close writes the gzip trailer, so bos must be read only after it.
            gz.close();
            return bos.toByteArray();
        } catch (Exception e) {
            throw new TrackerException("compress failed", e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[ext:" + ext + "]";
    }
}
