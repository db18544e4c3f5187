/*
 * Caches whole lists in shared preferences: each list is Java-serialized, Base64-encoded and
 * stored as one string per key in the "sp_data_info" store. setData writes through list2String,
 * and getData reads the string back through String2List. Every element must be Serializable for
 * writeObject to succeed. All callers share one lazily created instance.
 */
package com.ralreren.tv.sp;

import android.util.Base64;

import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.util.ByteCodec;
import com.ralreren.tv.RalreRenApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 缓存其他model数据
 */
public class SpDataInfo {
    private static SpDataInfo instance;
    private final String SP_NAME = "sp_data_info";
    private SharedPrefsHelper mCommonSP;

    public static SpDataInfo getInstance() {
        if (instance == null) {
            synchronized (SpDataInfo.class) {
                if (instance == null) {
                    instance = new SpDataInfo();
                }
            }
        }
        return instance;
    }

    protected SpDataInfo() {
        mCommonSP = new SharedPrefsHelper(RalreRenApplication.getApplication());
    }

    public void setData(List<?> list, String key) {
        // Null or empty lists are not written, so any earlier value under the key stays in place.
        if (null != list && list.size() > 0) {
            try {
                mCommonSP.putString(SP_NAME, key, list2String(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public List<?> getData(String key) throws IOException, ClassNotFoundException {
        // Both checked exceptions come from deserializing the stored string, so callers must
        // handle them.
        return String2List(mCommonSP.getString(SP_NAME, key));
    }

    public String list2String(List<?> list) throws IOException {
        String result = null;

        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
        ObjectOutputStream objectOut = new ObjectOutputStream(byteArrayOut);

        objectOut.writeObject(list);

        // The bytes are encoded with the same DEFAULT flag that String2List decodes with, so the
        // two round-trip.
        result = new String(ByteCodec.encode(byteArrayOut.toByteArray(), Base64.DEFAULT));
        objectOut.close();

        return result;
    }

    public List<?> String2List(String listString) throws IOException, ClassNotFoundException {
        List<?> list = null;

        // This reverses list2String: Base64 text back to bytes, then readObject rebuilds the list
        // and casts it unchecked.
        byte[] serializedBytes = ByteCodec.decode(listString.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(serializedBytes);
        ObjectInputStream objectIn = new ObjectInputStream(byteArrayIn);

        list = (List<?>) objectIn.readObject();

        objectIn.close();

        return list;
    }
}
