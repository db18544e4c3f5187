/*
 * Downloads an upgrade package to a local path, resuming from a persisted download record where it
 * can, and reports the outcome to a listener on the main thread. startDownload reads the
 * DownloadRecordStore to choose one of three paths: report success at once when a completed file
 * still matches its MD5, resume at a byte offset, or start from zero. For a static version URL it
 * queues a single-URL task. Otherwise it asks DownloadUrlRequest for a JSON node list and queues a
 * task that tries each URL in turn. Tasks run on a one-thread executor and are keyed by upgrade id
 * in a shared map, which both blocks duplicate starts and lets cancellation reach them. Both task
 * kinds write through writeNetworkStreamToFile, then AbstractDownloadTask.run checks the MD5 and
 * maps failures to integer result codes.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.httpcoresdk.utils.DiskUtils;
import com.letv.sdk.upgrade.api.DownloadUrlRequest;
import com.letv.sdk.upgrade.api.UpgradeManager.DownloadListener;
import com.letv.httpcoresdk.utils.FileUtils;
import com.ralreren.common.log.TvLogger;
import com.letv.httpcoresdk.utils.Md5Utils;
import com.letv.sdk.upgrade.utils.UrlUtils2;
import com.letv.sdk.upgrade.entity.UpgradeInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download engine, which is responsible for downloading the upgrade package file.
 */
public class DownloadManager {

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static DownloadManager sManager = null;

    // Callbacks for download status and APIs
    private DownloadListener mDownloadListener = null;

    // Used to post runnable to the UI thread, which performs UI updates, i.e., invoking those methods of mDownloadListener
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    // Thread pool executor
    private final ExecutorService mDownloadFileThreadPool = Executors.newFixedThreadPool(1);

    /**
     * Holds one task per upgrade id from the moment it is queued until its download() returns or
     * throws. startDownload ignores requests for ids present here, and cancellation walks these
     * entries.
     */
    private final ConcurrentHashMap<String, AbstractDownloadTask> mDownloadTaskThreadMap = new ConcurrentHashMap<String, AbstractDownloadTask>();

    /**
     * Upper bound, in milliseconds, that releaseAllDownloadTasks waits for queued work.
     */
    private static final int WAIT_DOWNLOAD_TASKS_TERMINATION_TIMEOUT = 1000; // millisecond

    private UpgradeInfo mUpgradeInfo = null;
    /**
     * Abstracts the mechanism for fetching the upgrade package file.
     */
    private PackageFetcher mServerPackageFileProvider = null;

    private final TvLogger mLogger = new TvLogger(getClass().getSimpleName());
    /**
     * Persisted records keyed by id; they carry state name, version name, local path, MD5,
     * downloaded size and total size, and drive resume decisions.
     */
    private final DownloadRecordStore mDownloadRecordManager = DownloadRecordStore.getInstance();

    /**
     * Every call after the first returns the same object.
     */
    public static DownloadManager getInstance() {
        if (sManager == null) {
            sManager = new DownloadManager();
        }
        return sManager;
    }

    private DownloadManager() {
    }

    public void initContext(Context applicationContext) {
    }

    /**
     * The entrance for invoke
     *
     * @param upgradeInfo
     *            Upgrade info
     * @param packageProvider
     *            Server package provider
     */
    public void startDownload(UpgradeInfo upgradeInfo, String filePath, PackageFetcher packageProvider, DownloadUrlRequest urlRequester) {
        // urlRequester is not checked here; it is only used when the version URL is not static.
        if (upgradeInfo == null) {
            throw new NullPointerException(
                    "Para 'info' MUST NOT be null when invoke DownloadManager.startDownload()");
        }
        if (filePath == null) {
            throw new NullPointerException(
                    "Para 'filePath' MUST NOT be null when invoke DownloadManager.startDownload()");
        }
        if (packageProvider == null) {
            throw new NullPointerException(
                    "Para 'packageProvider' MUST NOT be null when invoke DownloadManager.startDownload()");
        }

        // If the task is already running, ignore the request for download.
        if (mDownloadTaskThreadMap.containsKey(getKeyForThread(upgradeInfo))) {
            // Repeated start requests for the same id are dropped while a task for that id is
            // queued or running.
            mLogger.w("Download task already running, ignore the download request");
            return;
        }

        // The fresh record is what gets stored or compared against whatever is already stored
        // under its id.
        DownloadRecord newRecord = mDownloadRecordManager.buildNewRecord(upgradeInfo, filePath);

        long lastDownloadSize = 0;

        // Test if old record exist
        DownloadRecord oldRecord = mDownloadRecordManager.queryRecord(newRecord.getId());
        // With a stored record, the offset comes from the stored state; without one, the new
        // record is inserted and the download starts at offset 0.
        if (oldRecord != null) {

            // Test if it's a new version.
            if (compareVersion(oldRecord.getVersionName(), newRecord.getVersionName()) != 0) {
                // A different version name replaces the stored record and deletes the file at
                // filePath, so the new version downloads from zero.
                updateOldDownloadRecord(newRecord, filePath);
            } else {
                String upgradePackageState = oldRecord.getState();
                // Test if the old package has already been downloaded.
                if (upgradePackageState.equals(DownloadStatus.COMPLETED.name())) {
                    // Same version already completed: the local file's MD5 is recomputed. A match
                    // reports code 1 without queuing a task, and a mismatch falls back to a fresh
                    // download.
                    File upgradeFile = new File(newRecord.getLocalPath());
                    String newVersionMD5 = Md5Utils.getFileMD5(upgradeFile);
                    String oldVersionMD5 = newRecord.getMd5();
                    if (newVersionMD5.equals(oldVersionMD5)) {
                        mLogger.i("the file is already downloaded");
                        notifyDownloadStatusChange(1,
                                upgradeInfo);
                        return;
                    } else {
                        updateOldDownloadRecord(newRecord, filePath);
                    }
                } else if (upgradePackageState.equals(DownloadStatus.PAUSED_BY_USER.name())
                        || upgradePackageState.equals(DownloadStatus.NETWORK_ABSENT.name())) {
                    // Paused or network-lost downloads resume from the byte count saved when they
                    // stopped, and the record is switched to IN_PROGRESS.
                    lastDownloadSize = oldRecord.getDownloadedSize();
                    setContinueLastDownload(newRecord, lastDownloadSize);
                } else if (upgradePackageState.equals(DownloadStatus.IN_PROGRESS.name())) {
                    // No byte count is saved while a download is IN_PROGRESS, so the offset is the
                    // partial file's real length. For example, a 3,145,728-byte file resumes at
                    // byte 3,145,728.
                    lastDownloadSize = getFileLastDownloadSize(filePath);
                    setContinueLastDownload(newRecord, lastDownloadSize);
                }
            }
        } else {
            // Any other stored state leaves the offset at 0 and the stored record untouched.
            mDownloadRecordManager.insertRecord(newRecord);
        }

        // Only READY and IN_PROGRESS queue a task; the error states end here with no callback.
        // valueOf throws IllegalArgumentException if the stored string is not a DownloadStatus
        // name.
        switch (DownloadStatus.valueOf(newRecord.getState())) {
        case NETWORK_ABSENT: // Not implemented
            break;
        case SPACE_NOT_ENOUGH: // Not implemented
            break;
        case URL_INVALID: // Not implemented
            break;
        case SERVER_FILE_SIZE_ERROR: // Not implemented
            break;
        case NO_RECORD_ERROR: // Not implemented
            break;
        case IO_ERROR: // Not implemented
            break;
        case READY:
        case IN_PROGRESS: {
            // IN_PROGRESS is persisted before queuing, so if the process dies mid-download, the
            // next call resumes from the file length.
            mDownloadRecordManager.setRecordState(newRecord.getId(),
                    DownloadStatus.IN_PROGRESS.name());
            mLogger.i(DownloadStatus.IN_PROGRESS + " : " + upgradeInfo);
            // A non-static URL is first resolved through urlRequester into a list of candidate
            // URLs.
            if (UrlUtils2.isStaticUrl(upgradeInfo.getVersionUrl())) {
                startDownloadInternal(upgradeInfo, filePath, lastDownloadSize, packageProvider);
            } else {
                // G3 urls
                startDownloadG3Internal(upgradeInfo, filePath, lastDownloadSize, packageProvider, urlRequester);
            }
        }
        }
    }

    /**
     * True only when the record says COMPLETED and the file is actually on disk.
     */
    public boolean isUpgradePackageDownloaded(String upgradeId) {
        DownloadRecord record = mDownloadRecordManager.queryRecord(upgradeId);
        return record != null && record.getState().equals(DownloadStatus.COMPLETED.name())
                && FileUtils.isFileExist(record.getLocalPath());
    }

    /**
     * Removes the record first, then the given file; a task still running is not cancelled.
     */
    public void removeDownloadTaskAndPackageFile(String upgradeId, String packageFile) {
        removeDownloadTask(upgradeId);
        deleteDestinationFile(packageFile);
    }

    /**
     * Only the persisted record is deleted; the package file and any queued task are left as they
     * are.
     */
    public void removeDownloadTask(String id) {
        mDownloadRecordManager.deleteRecord(id);
    }

    /**
     * Acts only on a COMPLETED record, so partial files and their resume records are kept.
     */
    public void removeDownloadTasksAndFile(String upgradeId) {
        DownloadRecord record = mDownloadRecordManager.queryRecord(upgradeId);
        if (record != null && record.getState().equals(DownloadStatus.COMPLETED.name())) {
            String packageFileName = record.getLocalPath();
            deleteDestinationFile(packageFileName);
            mDownloadRecordManager.deleteRecord(upgradeId);
        }
    }

    /**
     * Null is rejected; clearing the listener goes through removeDownloadListener.
     */
    public void setDownloadListener(DownloadListener listener) {
        if (listener == null) {
            throw new NullPointerException(
                    "Para 'listener' MUST NOT be null when invoke DownloadManager.setDownloadListener()");
        }
        this.mDownloadListener = listener;
    }

    public void removeDownloadListener() {
        this.mDownloadListener = null;
    }

    /**
     * Sets the cancel flag on each task in the map. Each task stops at its next read-loop check
     * and saves its progress as PAUSED_BY_USER.
     */
    public void cancelDownload() {
        cancelDownloadInternal();
    }

    /**
     * Collects the local paths of COMPLETED records whose files still exist.
     */
    public List<String> getDownloadedFiles() {
        List<String> fileList = new ArrayList<String>();
        Collection<DownloadRecord> recordCollection = mDownloadRecordManager.queryRecordAll();
        for (DownloadRecord record : recordCollection) {
            String fileName = record.getLocalPath();
            File file = new File(fileName);
            if (record.getState().equals(DownloadStatus.COMPLETED.name()) && file.exists()) {
                fileList.add(record.getLocalPath());
            }
        }
        return fileList;
    }

    /**
     * Returns null when there is no record, the record is not COMPLETED, or the file is gone.
     */
    public String getDownloadedFile(String upgradeId) {
        DownloadRecord record = mDownloadRecordManager.queryRecord(upgradeId);
        String fileName = null;
        if (record != null && record.getState().equals(DownloadStatus.COMPLETED.name())) {
            fileName = record.getLocalPath();
            File f = new File(fileName);
            if (!f.exists()) {
                fileName = null;
            }
        }
        return fileName;
    }

    /**
     * Deletes completed files and their records, except a record whose id is "dummyId", which is
     * kept.
     */
    public void removeAllDownloadTasksAndFiles() {
        Collection<DownloadRecord> recordCollection = mDownloadRecordManager.queryRecordAll();
        for (DownloadRecord record : recordCollection) {
            if (record.getState().equals(DownloadStatus.COMPLETED.name())
                    && !record.getId().equals("dummyId")) {
                deleteDestinationFile(record.getLocalPath());
                mDownloadRecordManager.deleteRecord(record.getId());
            }
        }
    }

    /**
     * Cancels first so running tasks leave their read loops. The pool is not shut down here, so
     * awaitTermination returns only after the full 1000 ms or an interrupt.
     */
    public void releaseAllDownloadTasks() {
        cancelDownloadInternal();

        try {
            mDownloadFileThreadPool.awaitTermination(WAIT_DOWNLOAD_TASKS_TERMINATION_TIMEOUT,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        // Emptying the map lets a following startDownload for any id be accepted.
        mDownloadTaskThreadMap.clear();
    }

    /**
     * The ConcurrentHashMap key set is weakly consistent, so tasks removing themselves during this
     * loop cause no exception.
     */
    private void cancelDownloadInternal() {
        for (final String downloadTaskKey : mDownloadTaskThreadMap.keySet()) {
            cancelDownloadTask(downloadTaskKey);
        }
    }

    /**
     * Code 1 means success; any other code goes to onDownloadError. If no listener is set when
     * this is called, the event is dropped rather than queued.
     */
    private void notifyDownloadStatusChange(final int downloadStateCode,
            final UpgradeInfo upgradeInfo) {
        // If the callback of the result of download is set
        if (mDownloadListener != null) {
            // Set the download status in the UI thread
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    printLog("downloadOver mDownloadState = " + downloadStateCode);
                    // Checked again because the listener may be removed between posting and
                    // running on the main thread.
                    if (mDownloadListener == null)
                        return;
                    if (downloadStateCode == 1)
                        mDownloadListener.onDownloadSuccess(upgradeInfo.getId(),upgradeInfo);
                    else
                        mDownloadListener.onDownloadError(upgradeInfo.getId(), downloadStateCode, upgradeInfo);

                }
            });
        }
    }

    /**
     * Posted once per chunk read, so the same percent can arrive many times in a row.
     */
    private void onDownloadProgressChangedUI(final String upgradeId, final int percent) {
        if (mDownloadListener != null)
            mUiThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mDownloadListener == null)
                        return;
                    mDownloadListener.onProgressChanged(upgradeId, percent);
                }
            });
    }

    /**
     * Fired by the multi-URL task each time it moves on to a later URL.
     */
    private void onDownloadURLChangedUI(final String upgradeId, final String newUrl) {
        if (mDownloadListener != null)
            mUiThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mDownloadListener == null)
                        return;
                    mDownloadListener.onURLChanged(upgradeId, newUrl);
                }
            });
    }

    /**
     * Stores the resume offset and IN_PROGRESS on the record, which also makes the later switch in
     * startDownload queue a task.
     */
    private void setContinueLastDownload(DownloadRecord newRecord, long lastDownloadSize) {
        updateRecord(newRecord, lastDownloadSize,
                DownloadStatus.IN_PROGRESS.name());
    }

    /**
     * Stores the new record over the old one and deletes the old package file, so the download
     * restarts at byte 0.
     */
    private void updateOldDownloadRecord(DownloadRecord newRecord, String packageFile) {
        mDownloadRecordManager.updateRecord(newRecord);
        // Delete old downloaded upgrade package file
        deleteDestinationFile(packageFile);
    }

    /**
     * Compares two version names lexicographically.
     *
     * @param newVerionName
     * @param oldVersionName
     * @return 0 when both version names are equal; otherwise a non-zero value
     */
    private int compareVersion(String newVerionName, String oldVersionName) {
        // Plain String.compareTo, so only equality matters to the caller: "1.2" against "1.2"
        // gives 0, and "1.10" against "1.9" gives non-zero.
        return newVerionName.compareTo(oldVersionName);
    }

    private long getFileLastDownloadSize(String packageFile) {
        File thisFile = new File(packageFile);
        // File.length returns 0 for a missing file, so a vanished partial file restarts at offset
        // 0.
        return thisFile.length();
    }

    /**
     * Does nothing when no task is registered under the key.
     */
    private void cancelDownloadTask(final String taskId) {
        final AbstractDownloadTask task = mDownloadTaskThreadMap.get(taskId);
        if (task != null) {
            task.cancelDownload();
        }
    }

    private void startDownloadInternal(final UpgradeInfo upgradeInfo, final String filePath,
            final long lastDownloadSize, PackageFetcher packageProvider) {
        // The fetcher is kept in a shared field that writeNetworkStreamToFile reads later on the
        // worker thread, so a later start call replaces it for every pending download.
        mServerPackageFileProvider = packageProvider;
        final DownloadParameters downloadParameters = new DownloadParameters(upgradeInfo.getVersionUrl(), filePath,
                lastDownloadSize, upgradeInfo);

        final SingleUrlDownloadTask task = new SingleUrlDownloadTask(downloadParameters, upgradeInfo);

        // The task is registered before execute, so a second startDownload with the same id is
        // already rejected.
        mDownloadTaskThreadMap.put(getKeyForThread(upgradeInfo), task);
        mDownloadFileThreadPool.execute(task);
    }

    private void startDownloadG3Internal(final UpgradeInfo upgradeInfo,
            final String filePath, final long lastDownloadSize, PackageFetcher packageProvider ,DownloadUrlRequest urlReq) {
        String localUrl = upgradeInfo.getVersionUrl();

        // A null or blank URL deletes the record and reports code 5, the same code
        // translateResultCode gives URL_INVALID, without queuing anything.
        if (!isUrlValid(localUrl)) {
            removeDownloadTask(upgradeInfo.getId());
            notifyDownloadStatusChange(5, upgradeInfo);
            return;
        }

        final DownloadParameters downloadParameters = new DownloadParameters(localUrl, filePath,
                lastDownloadSize, upgradeInfo);

        mServerPackageFileProvider = packageProvider;

        // The task is created only when the callback delivers its result. Until then nothing is in
        // the map for this id, so cancelDownload cannot reach it.
        urlReq.request(localUrl, new DownloadUrlRequest.DownloadUrlCallback() {

            @Override
            public void onResult(String url) {
                dealG3RequestResult(url, downloadParameters);
            }
        });
    }

    private boolean isUrlValid(String url) {
        boolean valid = true;
        if (url == null || url.trim().length() == 0) {
            printLog("getG3DownloadUrls url is empty.");
            valid = false;
        }
        return valid;
    }


    /**
     * An empty or unparsable response falls back to the original version URL as the only
     * candidate.
     */
    private void dealG3RequestResult(String data, DownloadParameters downloadParameters) {

        List<String> urls = parseG3Urls(data);

        if (urls.isEmpty()) {
            printLog("G3DownloadUrlsRequest,g3 urls is null,use default url!");
            urls.add(downloadParameters.url);
        }

        printLog("G3DownloadUrlsRequest,urls = " + urls);
        startG3DownloadFileThread(downloadParameters, urls, mDownloadListener);
    }

    /**
     * Expects {"nodelist":[{"location":"..."},...]}. Null or blank input gives an empty list, and
     * a JSON error keeps the URLs collected before the failing element.
     */
    private List<String> parseG3Urls(String sourceData) {
        printLog("parseG3Urls:sourceData = " + sourceData);
        List<String> urls = new ArrayList<String>();
        if (sourceData != null && sourceData.trim().length() != 0)
            try {
                JSONObject mainObj = new JSONObject(sourceData);
                final JSONArray array = mainObj.getJSONArray("nodelist");
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject temp = (JSONObject) array.get(i);
                    String url = temp.getString("location");
                    urls.add(url);
                    printLog("Download url url" + i + " = " + url);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        return urls;
    }

    private void startG3DownloadFileThread(final DownloadParameters resource, final List<String> urls,
            final DownloadListener listener) {

        UpgradeInfo upgradeInfo = resource.upgradeInfo;

        MultiUrlDownloadTask task = new MultiUrlDownloadTask(resource, urls);
        mDownloadTaskThreadMap.put(getKeyForThread(upgradeInfo), task);
        // With submit, anything thrown from run is captured in the returned Future, which is
        // discarded here.
        mDownloadFileThreadPool.submit(task);
    }

    /**
     * The upgrade id is the key, so at most one task per id is registered.
     */
    private String getKeyForThread(UpgradeInfo info) {
        return info.getId();
    }

    /**
     * Returns the file once the stream ends. It throws DownloadException when the record is
     * missing, the stream is null, the size is invalid, the user cancels or I/O fails, and
     * NullPointerException if no fetcher was ever set.
     */
    private File writeNetworkStreamToFile(DownloadParameters downloadParameters, AbstractDownloadTask owner)
            throws DownloadException {
        int readCount = 0;
        // Starts at the resume offset; it is both the seek position and the running byte count.
        long progress = downloadParameters.downloadedSize;

        if (mServerPackageFileProvider == null) {
            throw new NullPointerException(
                    "mServerPackageFileProvider SHOULD NOT be null when enter 'writeNetworkStreamToFile()'");
        }

        InputStream is = null;
        RandomAccessFile randomAccessFile = null;
        File downloadFile = null;

        String upgradeId = downloadParameters.upgradeInfo.getId();
        DownloadRecord record = mDownloadRecordManager.queryRecord(upgradeId);
        // If the record was deleted after start, the task fails with NO_RECORD_ERROR, which maps
        // to the default result code 10.
        if (record == null) {
            throw new DownloadException(DownloadStatus.NO_RECORD_ERROR);
        }

        try {
            // The fetcher is asked for the bytes from the offset on, so the content length counts
            // only the remaining bytes. For example, offset 1,000,000 plus length 4,000,000 gives
            // a total of 5,000,000.
            mServerPackageFileProvider.fetchPackageFile(downloadParameters.url,
                    downloadParameters.downloadedSize);

            int contentLength = mServerPackageFileProvider.getContentLength();

            is = mServerPackageFileProvider.getInputStream();
            if (is == null) {
                throw new DownloadException(DownloadStatus.IO_ERROR);
            }

            final long contentLen = contentLength + progress;
            // A total of zero or below, such as length -1 at offset 0, is rejected before anything
            // is written.
            if (contentLen <= 0) {
                throw new DownloadException(DownloadStatus.SERVER_FILE_SIZE_ERROR);
            } else {
                record.setTotalSize(contentLen);
                mDownloadRecordManager.updateRecord(record);
            }

            final byte data[] = new byte[1024 * 4];
            FileUtils.makeFilePath(downloadParameters.filePath);

            downloadFile = new File(downloadParameters.filePath);
            // A fresh start removes an existing file, because RandomAccessFile does not truncate
            // and stale bytes past the new end would otherwise remain.
            if (progress == 0 && downloadFile.exists()) {
                downloadFile.delete();
                downloadFile.createNewFile();
            }

            // Mode "rwd" writes each chunk's content synchronously to storage, so the file length
            // matches the bytes received if the process dies.
            randomAccessFile = new RandomAccessFile(downloadFile, "rwd");

            // skip lastDownloadSize bytes
            randomAccessFile.seek(progress);

            // The cancel flag is checked only between reads, so a blocked read delays cancellation
            // until it returns.
            while (!owner.isDownloadCancelled()) {
                readCount = is.read(data);
                if (readCount == -1) {
                    break;
                }
                randomAccessFile.write(data, 0, readCount);
                progress += readCount;
                // The multiply happens in long, so large sizes do not overflow. For example,
                // 2,500,000 of 5,000,000 gives 50.
                int percent = (int) (progress * 100 / contentLen);
                onDownloadProgressChangedUI(upgradeId, percent);
            }

            // Saves the byte count so the next startDownload takes the PAUSED_BY_USER branch and
            // resumes here.
            if (owner.isDownloadCancelled()) {
                updateRecord(record, progress, DownloadStatus.PAUSED_BY_USER.name());
                throw new DownloadException(DownloadStatus.PAUSED_BY_USER);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new DownloadException(DownloadStatus.IO_ERROR);
        } catch (IOException e) {
            e.printStackTrace();
            mLogger.i("NetIOException: " + e.getMessage());
            // Any other I/O failure counts as network loss; the saved byte count lets a later
            // start resume.
            updateRecord(record, progress, DownloadStatus.NETWORK_ABSENT.name());
            throw new DownloadException(DownloadStatus.NETWORK_ABSENT);
        } finally {
            // Both streams are closed on every exit path, and close failures are ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException e) {
            }
        }

        // Reached only at end of stream, even if fewer bytes than the total arrived; the MD5 check
        // in run catches a short file.
        return downloadFile;
    }

    /**
     * Mutates the passed record in place, then persists it.
     */
    private void updateRecord(DownloadRecord record, long downloadedSize, String state) {
        record.setState(state);
        record.setDownloadedSize(downloadedSize);
        mDownloadRecordManager.updateRecord(record);
    }

    /**
     * Compares hex digests without regard to case; on a mismatch it logs both digests and the file
     * size.
     */
    private boolean checkFileMD5(File downloadFile, UpgradeInfo upgradeInfo) {
        String realMD5 = Md5Utils.getFileMD5(downloadFile);
        String expectedMD5 = upgradeInfo.getMd5();

        // Test the MD5 of the upgrade package.
        if (realMD5.equalsIgnoreCase(expectedMD5)) {
            return true;
        } else {
            mLogger.i("check the downloaded file md5: " + realMD5 + " and expected md5: "
                    + expectedMD5);
            mLogger.i("downloaded file size is : " + downloadFile.length());
            return false;
        }
    }

    private void deleteDestinationFile(String downloadPath) {
        DiskUtils.deleteFile(downloadPath);
    }

    private void printLog(String msg) {
        mLogger.i(msg);
    }

    /**
     * Tries candidate URLs in order and stops at the first one that yields a file.
     */
    private class MultiUrlDownloadTask extends AbstractDownloadTask {

        private final List<String> urls;

        public MultiUrlDownloadTask(DownloadParameters downloadParameters, List<String> urls) {
            super(downloadParameters);
            this.urls = urls;
        }

        @Override
        protected File download() throws DownloadException {

            DownloadParameters downloadParameters = getDownloadParameters();

            String upgradeId = downloadParameters.upgradeInfo.getId();

            File savedFile = null;
            // True only for the first URL, so onURLChanged fires for the second and later ones.
            // For example, with three URLs and a failing first, it fires once for the second.
            boolean shouldKeepURL = true;

            for (String g3Url : urls) {
                // Changes the shared parameters object, so later reads of its url see the current
                // candidate.
                downloadParameters.setUrl(g3Url);

                if (!shouldKeepURL) {
                    onDownloadURLChangedUI(upgradeId, g3Url);
                }

                shouldKeepURL = false;
                try {
                    // Each attempt starts at the same offset from the parameters, so bytes a
                    // failed attempt wrote are overwritten from that offset.
                    savedFile = writeNetworkStreamToFile(downloadParameters, this);
                } catch (DownloadException e) {
                    // A user pause ends all attempts at once; other errors are logged and the next
                    // URL is tried. If every URL fails, null is returned and run treats it as
                    // IO_ERROR, deleting the record and file.
                    if (e.getState() == DownloadStatus.PAUSED_BY_USER) {
                        mLogger.i("Downloading is cancelled.");
                        throw e;
                    }
                    mLogger.w("Error when downloading, url: " + g3Url + ", error: " + e);
                }

                if (savedFile != null) {
                    break;
                }
            }

            return savedFile;
        }
    }

    /**
     * Downloads from the parameters' URL once; the upgradeInfo argument is not kept.
     */
    private class SingleUrlDownloadTask extends AbstractDownloadTask {

        private SingleUrlDownloadTask(DownloadParameters downloadParameters, UpgradeInfo upgradeInfo) {
            super(downloadParameters);
        }

        @Override
        protected File download() throws DownloadException {
            return writeNetworkStreamToFile(getDownloadParameters(), this);
        }
    }

    /**
     * Runs on the executor: calls download(), deregisters itself, checks the MD5 and reports the
     * result.
     */
    private abstract class AbstractDownloadTask implements Runnable {

        private final DownloadParameters mDownloadParameters;
        /**
         * Volatile so a flag set from the caller's thread is seen by the worker's read loop.
         */
        private volatile boolean mIsDownloadCancelled;

        private AbstractDownloadTask(DownloadParameters downloadParameters) {
            if (downloadParameters == null) {
                throw new NullPointerException(
                        "Para 'downloadParameters' MUST NOT be null when new AbstractDownloadFileThread");
            }

            mDownloadParameters = downloadParameters;
            mIsDownloadCancelled = false;
        }

        @Override
        public void run() {
            final UpgradeInfo upgradeInfo = mDownloadParameters.upgradeInfo;

            File packageFile;
            // The finally block deregisters the task before the MD5 check, so a new start for the
            // same id is accepted during the check.
            try {
                packageFile = download();

                // A null file is reported as IO_ERROR.
                if (packageFile == null) {
                    dealWithException(new DownloadException(DownloadStatus.IO_ERROR));
                    return;
                }
            } catch (DownloadException e) {
                dealWithException(e);
                return;
            } finally {
                // The task is no longer running once the download itself has finished
                mDownloadTaskThreadMap.remove(getKeyForThread(upgradeInfo));
            }

            // On success the record becomes COMPLETED with its downloaded size set to the total,
            // and code 1 is sent.
            if (checkFileMD5(packageFile, upgradeInfo)) {
                DownloadRecord record = mDownloadRecordManager.queryRecord(upgradeInfo.getId());
                if (record == null) {
                    mLogger.w("Download record is null when upgrade package downloaded successfully!");
                } else {
                    updateRecord(record, record.getTotalSize(), DownloadStatus.COMPLETED.name());
                }
                notifyDownloadStatusChange(1, upgradeInfo);
                // record may be null here; it is only logged.
                mLogger.i(DownloadStatus.COMPLETED + " : " + record);
            } else {
                dealWithException(new DownloadException(DownloadStatus.COMPLETED_MD5_ERROR));
            }
        }

        protected abstract File download() throws DownloadException;

        protected DownloadParameters getDownloadParameters() {
            return mDownloadParameters;
        }

        /**
         * Only sets the flag; the download loop notices it before its next read.
         */
        void cancelDownload() {
            mIsDownloadCancelled = true;
        }

        boolean isDownloadCancelled() {
            return mIsDownloadCancelled;
        }

        /**
         * Size, space, URL, MD5 and I/O errors delete the record and package file. NETWORK_ABSENT
         * and PAUSED_BY_USER keep both so a later start can resume.
         */
        private void dealWithException(DownloadException e) {
            printLog("deal exception, e: " + e);

            UpgradeInfo upgradeInfo = mDownloadParameters.upgradeInfo;
            DownloadStatus state = e.getState();

            switch (state) {
            case SERVER_FILE_SIZE_ERROR:
            case SPACE_NOT_ENOUGH:
            case URL_INVALID:
            case COMPLETED_MD5_ERROR:
            case IO_ERROR:
                // Delete upgrade task and the package file
                removeDownloadTaskAndPackageFile(upgradeInfo.getId(), mDownloadParameters.filePath);
                break;
            default:
                break;
            }

            // Translate DownloadStatus to download result code.
            int resultCode = translateResultCode(state);
            printLog("notifyDownloadStatusChange, resultCode: " + resultCode);
            notifyDownloadStatusChange(resultCode, upgradeInfo);
            mLogger.i(state + " : " + upgradeInfo);
        }

        /**
         * Unmapped states, such as NO_RECORD_ERROR, give 10. For example, NETWORK_ABSENT and
         * SERVER_FILE_SIZE_ERROR both give 2.
         */
        private int translateResultCode(DownloadStatus status) {
            int resultCode = 10;
            switch (status) {
            case NETWORK_ABSENT:
            case SERVER_FILE_SIZE_ERROR:
                resultCode = 2;
                break;
            case SPACE_NOT_ENOUGH:
                resultCode = 3;
                break;
            case URL_INVALID:
                resultCode = 5;
                break;
            case IO_ERROR:
                resultCode = 4;
                break;
            case COMPLETED_MD5_ERROR:
                resultCode = 9;
                break;
            case PAUSED_BY_USER:
                resultCode = 7;
                break;
            default:
                break;
            }
            return resultCode;
        }
    }

    /**
     * Holds one download's inputs; only url changes, as the multi-URL task moves through its
     * candidates.
     */
    private static class DownloadParameters {

        private String url;
        private final String filePath;
        /**
         * The offset the task resumes at; it is not advanced as bytes are written.
         */
        private final long downloadedSize;
        private final UpgradeInfo upgradeInfo;

        private DownloadParameters(String url, String filePath, long downloadedSize, UpgradeInfo upgradeInfo) {
            this.url = url;
            this.filePath = filePath;
            this.downloadedSize = downloadedSize;
            this.upgradeInfo = upgradeInfo;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
