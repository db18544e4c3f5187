/*
 * Base class for report messages. Each subclass builds its own message in bldMsg. getMsglen
 * measures a message by writing it to memory with Java serialization, and MAXLEN is a shared size
 * cap.
 */
package com.letv.tracker2.agnes;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class RptMsg implements Serializable {
	private static final String TAG = "AgnesTracker_RptMsg";
	/**
	 * 10 * 1024 = 10240 bytes.
	 */
	protected static int MAXLEN = 10*1024;// 消息聚合的的最大长度，默认为 10k

	public static int getMAXLEN() {
		return MAXLEN;
	}

	/**
	 * Returns the byte count of this object's Java-serialized form. Any failure is logged and the
	 * method returns 0.
	 */
	public int getMsglen() {
		int len = 0;
		ObjectOutputStream oos = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			oos.flush();
			len = bos.size();
		} catch (Exception ee) {
			Log.e(TAG, "can't get msg size", ee);
		} finally {
			try {
				if (bos != null) bos.close();
				if (oos != null) oos.close();
			} catch (Exception e) {
				Log.e(TAG, "close output stream err", e);
			}
		}
		return len;
	}
	
	protected abstract Object bldMsg();
}
