/*
 * Stores one download record per upgrade id as a JSON string in a private SharedPreferences file,
 * keyed by the record id. Callers build a READY record from an UpgradeInfo and save it with
 * insertRecord. Later changes to progress, state or URL go through read-modify-write helpers: each
 * parses the stored JSON, changes one field and writes it back through updateRecord. Writes use
 * apply, so the disk write is queued asynchronously, though later reads through the same
 * preferences see the new value.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.le.lepay.libs.ui.AppContext;
import com.letv.sdk.upgrade.entity.UpgradeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DownloadRecordStore {
    /**
     * Created eagerly and holds no state of its own; every call goes straight to the preferences
     * file.
     */
    private static final DownloadRecordStore mInstance = new DownloadRecordStore();
    private static final String FILENAME = "download_record";

    private DownloadRecordStore() {
    }

    public static DownloadRecordStore getInstance() {
        return mInstance;
    }

    DownloadRecord queryRecord(String appIdentify) {
        return convertStr2Record(getSharedPreference().getString(appIdentify, null));
    }

    List<DownloadRecord> queryRecordAll() {
        Map<String, ?> sp = getSharedPreference().getAll();
        List<DownloadRecord> res = new ArrayList<>();
        DownloadRecord entry = null;
        // Every stored value is cast to String, and entries that convert to null are skipped, so
        // the list can be shorter than the number of keys.
        for (String key : sp.keySet()) {
            entry = convertStr2Record((String) sp.get(key));
            if (entry != null)
                res.add(entry);
        }
        return res;
    }

    /**
     * Overwrites the record only when its id is already stored, so an update never creates a
     * record; the result is true whether or not anything was written.
     */
    boolean updateRecord(DownloadRecord entry) {
        if (isRecordExist(entry.getId()))
            insertRecord(entry);
        return true;
    }

    /**
     * Writes the record's JSON under its id unconditionally, replacing any earlier entry for the
     * same id.
     */
    void insertRecord(DownloadRecord entry) {
        getSharedPreference().edit().putString(entry.getId(), JSON.toJSONString(entry)).apply();
    }

    boolean isRecordExist(String appIdentify) {
        return getSharedPreference().contains(appIdentify);
    }

    void deleteRecord(String appIdentify) {
        getSharedPreference().edit().remove(appIdentify).apply();
    }

    /**
     * Copies the server fields from upgradeInfo, starts in READY with zero bytes downloaded at the
     * given local path; nothing is saved until insertRecord is called.
     */
    DownloadRecord buildNewRecord(UpgradeInfo upgradeInfo, String localPath) {
        DownloadRecord record = new DownloadRecord();
        record.setId(upgradeInfo.getId());
        record.setStatus(upgradeInfo.getStatus());
        record.setMessage(upgradeInfo.getMessage());
        record.setDescription(upgradeInfo.getDescription());
        record.setVersionUrl(upgradeInfo.getVersionUrl());
        record.setVersionName(upgradeInfo.getVersionName());
        record.setState(DownloadStatus.READY.name());
        record.setLocalPath(localPath);
        record.setDownloadedSize(0L);
        record.setMd5(upgradeInfo.getMd5());
        return record;
    }

    //保存下载进度
    boolean setRecordProgress(String id, long downloadLength, long fileLength) {
        // fileLength is not stored; only the downloaded byte count changes, and false comes back
        // when no record exists for id.
        boolean res = false;
        DownloadRecord entry = queryRecord(id);
        if (entry != null) {
            entry.setDownloadedSize(downloadLength);
            res = updateRecord(entry);
        }
        return res;
    }

    long getRecordProgress(String id) {
        DownloadRecord entry = queryRecord(id);
        // -1 marks a missing record, distinct from 0 for a record with nothing downloaded yet.
        if (entry == null)
            return -1;
        return entry.getDownloadedSize();
    }

    /**
     * The state string is stored as given; buildNewRecord uses DownloadStatus names such as READY.
     */
    boolean setRecordState(String id, String downloadStatus) {
        DownloadRecord entry = queryRecord(id);
        boolean res = false;
        if (entry != null) {
            entry.setState(downloadStatus);
            res = updateRecord(entry);
        }
        return res;
    }

    boolean setRecordURL(UpgradeInfo upgradeInfo, String url) {
        boolean res = false;
        // The record is found by upgradeInfo's id, and only its versionUrl is replaced.
        DownloadRecord entry = queryRecord(upgradeInfo.getId());
        if (entry != null) {
            entry.setVersionUrl(url);
            res = updateRecord(entry);
        }
        return res;
    }

    private DownloadRecord convertStr2Record(String str) {
        DownloadRecord res = null;
        // A null string, as returned for a missing key, yields null without calling the parser;
        // the anonymous TypeReference gives fastjson the target type.
        res = str == null ? null : JSON.parseObject(str, new TypeReference<DownloadRecord>() {
        });
        return res;
    }

    private SharedPreferences getSharedPreference() {
        // Looked up on each call through the application context; the platform caches the instance
        // per file name.
        return AppContext.getContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }


}
