/*
 * Builds the renderers for an HLS stream in two stages: buildRenderers hands its settings to an
 * AsyncRendererBuilder, which fetches the playlist on the player's main looper and, when it
 * arrives, creates a chunk source and sample source per track kind and passes a four-slot renderer
 * array plus the shared bandwidth meter to player.onRenderers. A failed fetch is retried a fixed
 * number of times before player.onRenderersError is called. Flags must be set before
 * buildRenderers because they are copied into the async builder when it is created, and cancel
 * makes later fetch callbacks return without acting.
 */
package com.letv.spo.mediaplayerex.a;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.exoplayer.b.h;
import com.google.android.exoplayer.b.i;
import com.google.android.exoplayer.b.l;
import com.google.android.exoplayer.m;
import com.google.android.exoplayer.n;
import com.google.android.exoplayer.q;
import com.google.android.exoplayer.r;
import com.google.android.exoplayer.text.a.f;
import com.google.android.exoplayer.upstream.g;
import com.google.android.exoplayer.upstream.j;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.v;
import com.letv.spo.log.Logger;
import com.letv.spo.subtitle.SubtitleProvider;

import java.io.IOException;

public class HlsRendererBuilder implements Player.RendererBuilder {
    private static final String TAG = "HlsRendererBuilder";
    private static final String PLAYER_TAG = "PLAYER DOWNLOADING";
    private static final String PLAYER_ERR_TAG = "PLAYER_ERROR";
    private static final String PLAYER_WARNING_TAG = "PLAYER_WARNING";

    /**
     * Each allocator segment is 256 * 256 = 65,536 bytes, and the buffer limits below are counted
     * in these segments.
     */
    private static final int BUFFER_SEGMENT_SIZE = 256 * 256;
    /**
     * The video sample source may hold 254 * 65,536 = 16,646,144 bytes.
     */
    private static final int MAIN_BUFFER_SEGMENTS = 254;
    /**
     * 54 segments give 3,538,944 bytes for an alternate audio track.
     */
    private static final int AUDIO_BUFFER_SEGMENTS = 54;
    /**
     * 2 segments give 131,072 bytes for a separate subtitle track.
     */
    private static final int TEXT_BUFFER_SEGMENTS = 2;

    /**
     * These ten-second connect and read timeouts apply only to the playlist request; the segment
     * data sources built in onSingleManifest use 30,000 ms.
     */
    private static final int CONNECTIONG_TIMEOUT_MS = 1000*10;
    private static final int READBYTES_TIMEOUT_MS = 1000*10;

    private final Context context;
    private final String userAgent;
    private final String url;

    /**
     * connId is passed to every object built here and shown in brackets at the start of each log
     * line.
     */
    private int connId;
    /**
     * Holds the builder from the latest buildRenderers call; it is null before the first call and
     * after cancel, and getSubtitleProvider then returns null.
     */
    private AsyncRendererBuilder currentAsyncBuilder;
    /**
     * The flags are read only when buildRenderers runs, so a change after that call does not reach
     * renderers already being built.
     */
    private int videoFlags;
    private int audioFlags;

    public HlsRendererBuilder(Context context, String userAgent, String url, int connId) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.connId = connId;
    }

    @Override
    public void buildRenderers(Player player, int mStreamType) {
        // Each call creates a fresh async builder and playlist fetch, taking connId and the flags
        // as they are at this moment.
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, player, audioFlags, videoFlags, connId);
        // The stream type is stored on the async builder before init starts the fetch.
        currentAsyncBuilder.setAudioStreamType(mStreamType);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        // Calls after the first do nothing, since the reference is cleared.
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    @Override
    public void setVideoFlags(int videoFlags) {
        this.videoFlags = videoFlags;
    }

    @Override
    public void setAudioFlags(int audioFlags) {
        this.audioFlags = audioFlags;
    }

    @Override
    public SubtitleProvider getSubtitleProvider() {
        return currentAsyncBuilder != null ? currentAsyncBuilder.getSubtitleProvider() : null;
    }

    /**
     * Acts as the listener for the playlist fetch: the constructor sets up the fetcher and a
     * SubtitleProvider, init starts the request, and the two callbacks either build the renderers
     * or retry and finally report the error.
     */
    private static final class AsyncRendererBuilder implements ManifestFetcher.b<h> {
        /**
         * Counts retries, not attempts: the counter goes 0 to 1 to 2 over two retried failures and
         * the third failure reports the error, so the playlist is requested at most three times.
         */
        private final int DEFAULT_MIN_PLAYLIST_RETRY_COUNT = 2;
        private final Context context;
        private final String userAgent;
        private final String url;
        private final Player player;
        private final ManifestFetcher<h> playlistFetcher;
        private final SubtitleProvider subtitleProvider;

        private int playlistFetchExceptionCount;
        private boolean canceled;
        private int connId;
        private int videoFlags;
        private int audioFlags;
        private int mStreamType = AudioManager.STREAM_MUSIC;

        /**
         * Delegates the shared setup to the five-argument constructor, then records the flags
         * applied to the renderers once the playlist arrives.
         */
        public AsyncRendererBuilder(Context context, 
                String userAgent, String url, 
                Player player, 
                int audioFlags, int videoFlags, 
                int connId) {
            this(context, userAgent, url, player, connId);
            this.audioFlags = audioFlags;
            this.videoFlags = videoFlags;
        }

        public AsyncRendererBuilder(Context context, 
                String userAgent, String url, 
                Player player, int connId) {
            this.context = context;
            this.userAgent = userAgent;
            this.url = url;
            this.player = player;
            this.connId = connId;
            // The same SubtitleProvider is given to the playlist parser and to the video and audio
            // chunk sources, and is what getSubtitleProvider returns.
            subtitleProvider = new SubtitleProvider(connId);
            i playlistParser = new i(subtitleProvider, connId);
            // The playlist data source gets null where the segment data sources get the shared
            // bandwidth meter.
            j dataSource = new j(context, null, userAgent, false,
                            CONNECTIONG_TIMEOUT_MS, READBYTES_TIMEOUT_MS, connId);
            playlistFetcher = new ManifestFetcher<h>(url, dataSource, playlistParser);
        }

        public void init() {
            Logger.d(TAG, PLAYER_TAG, "[" + connId + "] fetchPlaylist starting" + "(" + url + ")");
            // Starts a fetch, passing the looper of the player's main handler and this object,
            // whose onSingleManifest and onSingleManifestError methods receive the result.
            playlistFetcher.a(player.getMainHandler().getLooper(), this);
        }

        public void cancel() {
            canceled = true;
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // Once canceled, errors are dropped: there is no retry and no error report.
            if (canceled) {
                return;
            }
            if (playlistFetchExceptionCount < DEFAULT_MIN_PLAYLIST_RETRY_COUNT) {
                Logger.d(TAG, PLAYER_WARNING_TAG, "[" + connId + "] Fetching playlist TIMEOUT because of: " 
                        + e.getMessage() + ", Retry Fetching");
                // The retry restarts the fetch on the same fetcher, then raises the counter
                // checked on the next failure.
                init();
                ++playlistFetchExceptionCount;
            } else {
                Logger.e(TAG, PLAYER_ERR_TAG, "[" + connId + "] failed to load playlist " 
                        + "at url" + "(" + url + ")" + ", canceled=" + canceled + ", Error: " + e.getMessage());
                // After the retries run out the player is told through onRenderersError and no
                // renderers are built.
                player.onRenderersError(e);
            }
        }

        @Override
        public void onSingleManifest(h manifest) {
            // The timing is logged before the cancel check, so a fetch that completes after cancel
            // still reports its cost.
            Logger.d(TAG, PLAYER_TAG, "[" + connId + "] fetchPlaylist done: cost " + 
                    (playlistFetcher.c() - playlistFetcher.b()) 
                    + " ms");
            if (canceled) {
                return;
            }
            Handler mainHandler = player.getMainHandler();
            // One allocator of 65,536-byte segments is shared by the video, audio and text sample
            // sources, each capped by its own segment count.
            com.google.android.exoplayer.e allocator =
                    new com.google.android.exoplayer.e(new g(BUFFER_SEGMENT_SIZE));

            // Check whether the master playlist lists audio tracks or subtitle tracks
            boolean haveSubtitles = false; 
            boolean haveAudios = false; 
            // Other playlist types leave both flags false, so audio and text are then read from
            // the video sample source.
            if (manifest instanceof com.google.android.exoplayer.b.e) {
                com.google.android.exoplayer.b.e masterPlaylist = (com.google.android.exoplayer.b.e) manifest;
                haveSubtitles = !masterPlaylist.c.isEmpty();
                haveAudios = !masterPlaylist.b.isEmpty();
            }
            // The bandwidth meter is shared by the three segment data sources and the chunk
            // sources, and is handed to the player along with the renderers.
            com.google.android.exoplayer.upstream.h bandwidthMeter = new com.google.android.exoplayer.upstream.h();
            l drmCallback = new l();

            // Build the video renderer.
            j videoSourceDataSource = new j(context, bandwidthMeter,
                    userAgent, false, 
                    30000, 30000, connId);
            // The video, audio and text chunk sources all read the same manifest and share
            // bandwidthMeter and drmCallback; they differ in the leading boolean and the b.b
            // method used, and only the text one is given no SubtitleProvider.
            com.google.android.exoplayer.b.c videoSourceChunkSource = new com.google.android.exoplayer.b.c(true,
                    videoSourceDataSource, manifest, com.google.android.exoplayer.b.b.a(context), bandwidthMeter,
                    drmCallback, subtitleProvider, 1, connId);
            // Capped at 254 segments, 16,646,144 bytes, of the shared allocator; this source
            // always feeds the fourth renderer, and also the audio and text renderers when the
            // playlist lists no separate tracks.
            com.google.android.exoplayer.b.j videoDataSampleSource = new com.google.android.exoplayer.b.j(
                    videoSourceChunkSource, allocator,
                    BUFFER_SEGMENT_SIZE * MAIN_BUFFER_SEGMENTS, mainHandler, player,
                    0, connId);
            n videoRenderer =
                    new n(context, videoDataSampleSource, m.a, 1,
                            5000, mainHandler, player, 1, connId);
            // videoFlags from setVideoFlags are applied as soon as the video renderer exists.
            videoRenderer.c(videoFlags);

            // Build the audio renderer; alternate audio tracks get their own sample source.
            com.google.android.exoplayer.l audioRenderer;
            // With alternate audio the audio renderer gets both sample sources in one array, video
            // first; otherwise it reads only the video sample source.
            if (haveAudios) {
                j audioSourceDataSource = new j(context, bandwidthMeter,
                        userAgent, false,
                        30000, 30000, connId);
                com.google.android.exoplayer.b.c audioSourceChunkSource = new com.google.android.exoplayer.b.c(false,
                        audioSourceDataSource, manifest, com.google.android.exoplayer.b.b.a(), bandwidthMeter,
                        drmCallback, subtitleProvider, 1, connId);
                // Capped at 54 segments, 3,538,944 bytes, of the shared allocator.
                com.google.android.exoplayer.b.j audioDataSampleSource = new com.google.android.exoplayer.b.j(
                        audioSourceChunkSource, allocator,
                        BUFFER_SEGMENT_SIZE * AUDIO_BUFFER_SEGMENTS, mainHandler, player,
                        1, connId);
                audioRenderer = 
                        new com.google.android.exoplayer.l(new q[]{videoDataSampleSource, audioDataSampleSource},
                                m.a, null, true,
                                player.getMainHandler(), player,
                                com.google.android.exoplayer.audio.a_2.a(context),
                                AudioManager.STREAM_MUSIC, connId);
            } else {
                audioRenderer = new com.google.android.exoplayer.l
                        (videoDataSampleSource, m.a, null, true,
                                player.getMainHandler(), player,
                                com.google.android.exoplayer.audio.a_2.a(context),
                                AudioManager.STREAM_MUSIC, connId);
            }
            // audioFlags from setAudioFlags are applied in the same way whichever branch built the
            // renderer.
            audioRenderer.c(audioFlags);

            // Build the text renderer.
            r textRenderer;
            // Subtitles listed in the playlist get their own data, chunk and sample source;
            // otherwise the text renderer is built on the video sample source.
            if (haveSubtitles) {
                j textSourceDataSource = new j(context, bandwidthMeter,
                        userAgent, false,
                        30000, 30000, connId);
                com.google.android.exoplayer.b.c textSourceChunkSource = new com.google.android.exoplayer.b.c(false,
                        textSourceDataSource, manifest, com.google.android.exoplayer.b.b.b(), bandwidthMeter,
                        drmCallback, null, 1, connId);
                // Capped at 2 segments, 131,072 bytes, of the shared allocator.
                com.google.android.exoplayer.b.j textDataSampleSource = new com.google.android.exoplayer.b.j
                        (textSourceChunkSource, allocator,
                                BUFFER_SEGMENT_SIZE * TEXT_BUFFER_SEGMENTS, mainHandler, player,
                                2, connId);
                textRenderer =
                        new com.google.android.exoplayer.text.i(textDataSampleSource, player, mainHandler.getLooper());
            } else {
                textRenderer =
                        new f(videoDataSampleSource, player, mainHandler.getLooper());
            }

            // The player receives renderers in this fixed slot order: video, audio, text, then one
            // built on the video sample source with a new c.a.d instance.
            v[] renderers = new v[4];
            renderers[0] = videoRenderer;
            renderers[1] = audioRenderer;
            renderers[2] = textRenderer;
            renderers[3] = new com.google.android.exoplayer.c.b<>
                (videoDataSampleSource, new com.google.android.exoplayer.c.a.d(), player, mainHandler.getLooper());
            // Nothing reaches the player when the builder was canceled before the playlist
            // arrived.
            player.onRenderers(renderers, bandwidthMeter);
        }

        public void setAudioStreamType(int mStreamType) {
            this.mStreamType = mStreamType;
        }

        /**
         * The same instance lives as long as the builder and is created in the constructor, so it
         * can be obtained before onSingleManifest runs.
         */
        public SubtitleProvider getSubtitleProvider() {
            return subtitleProvider;
        }
    }
}
