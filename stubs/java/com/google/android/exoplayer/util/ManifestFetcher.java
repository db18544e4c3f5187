package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer.upstream.j;

import java.io.IOException;

/**
 * Stand-in for the media engine's manifest loader. The platform player loads the manifest
 * itself, so the loader only hands the parser the manifest URI, on the callback's looper.
 */
public class ManifestFetcher<T> {

    /**
     * Turns the manifest URI into the manifest object.
     */
    public interface Parser<T> {
        T parse(String uri) throws IOException;
    }

    /**
     * Result of a single load.
     */
    public interface b<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String mUri;
    private final j mDataSource;
    private final Parser<T> mParser;
    private long mLoadStartTimestamp;
    private long mLoadEndTimestamp;

    public ManifestFetcher(String uri, j dataSource, Parser<T> parser) {
        mUri = uri;
        mDataSource = dataSource;
        mParser = parser;
    }

    /**
     * Loads the manifest once and reports the result on the looper.
     */
    public void a(Looper looper, final b<T> callback) {
        mLoadStartTimestamp = SystemClock.elapsedRealtime();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                T manifest;
                try {
                    manifest = mParser.parse(mUri);
                } catch (IOException e) {
                    mLoadEndTimestamp = SystemClock.elapsedRealtime();
                    callback.onSingleManifestError(e);
                    return;
                }
                mLoadEndTimestamp = SystemClock.elapsedRealtime();
                callback.onSingleManifest(manifest);
            }
        });
    }

    /**
     * Time the last load started, in elapsed milliseconds.
     */
    public long b() {
        return mLoadStartTimestamp;
    }

    /**
     * Time the last load ended, in elapsed milliseconds.
     */
    public long c() {
        return mLoadEndTimestamp;
    }
}
