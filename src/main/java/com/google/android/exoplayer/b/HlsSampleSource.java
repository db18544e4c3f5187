/*
 * Buffers HLS media for playback. It pulls loadables from a chunk source, runs them one at a time
 * on a Loader, queues the resulting media chunks, and serves samples for each track through the
 * sample-source reader methods. Preparation waits until a queued chunk carries format information.
 * It then builds one track per variant for a single adaptive primary group, plus one track per
 * other group. maybeStartLoading drives all loading: it runs again after enabling, seeking, load
 * completion, cancellation and errors, asks the load control whether to load, applies a timed
 * retry back-off, and chooses the chunk at which a pending data-source switch takes effect. The
 * reading and loading paths share the position, pending-reset, seek and discontinuity state, and
 * listener events are posted to the supplied handler.
 */
package com.google.android.exoplayer.b;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.q;
import com.google.android.exoplayer.t;
import com.google.android.exoplayer.upstream.Loader;
import com.letv.spo.log.Logger;
import com.letv.spo.subtitle.SubtitleCue;
import com.letv.spo.subtitle.SubtitleListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Registers itself with the load control, receives Loader callbacks for its own loads, and
 * receives subtitle and media events from the chunk source.
 */
public final class HlsSampleSource implements com.google.android.exoplayer.a.o, q, q.SampleSourceReader,
		Loader.Callback, SubtitleListener {

	/**
	 * Only used to tag log lines.
	 */
	private int playerId;

	/**
	 * Interface definition for a callback to be notified of {@link HlsSampleSource} events. 给
	 * HlsSampleSource 这个类 定义 回调
	 */
	public interface EventListener extends com.google.android.exoplayer.a.BaseChunkSampleSourceEventListener {
	}

	/**
	 * Minimum wait in ms after the last load error before the next retry, picked by retryIndex in
	 * maybeStartLoading. The index is reset to 0 or 1 and increases by one per retry inside a
	 * tranche window, stopping at the last entry.
	 */
	static final long[] RETRY_DELAYS_MS = { 5000, 6666, 8333, 10000, 10000, 15000,
			15000, 15000 };

	private final c chunkSource;

	private final com.google.android.exoplayer.j loadControl;
	private final int bufferSize;

	private final Handler eventHandler;
	private final EventListener eventListener;
	private final int eventSourceId;
	/**
	 * A stored load error is rethrown by b() only once errorCount exceeds this value; the shorter
	 * constructor passes 65535.
	 */
	private final int minLoadRetryCount;

	/**
	 * Media chunks in playback order. Reads start at the head, and new chunks are appended at the
	 * tail when their load starts. Every chunk taken out of the queue has d() called on it.
	 */
	private final LinkedList<d> chunkQueue;

	/**
	 * Playback position last reported by a reader call, a seek or an enable; set to Long.MIN_VALUE
	 * when the last track is disabled.
	 */
	private long positionUs;

	/**
	 * Long.MIN_VALUE means no reset is pending. Any other value is the position the next load must
	 * start from, and it is cleared as soon as a chunk load starts.
	 */
	private long pendingResetPositionUs;
	/**
	 * Returned once per track by b(int) after restartAt sets pendingSeek, and also passed to the
	 * chunk source's error path as the reset target.
	 */
	private long seekPositionUs;
	/**
	 * Duration exposed to readers. It is taken from playlistDurationUs only inside b(int), so a
	 * changed playlist duration becomes visible on a discontinuity read.
	 */
	private long durationUs;
	/**
	 * Latest value of chunkSource.d(). It is -1 until prepared and is refreshed on restart and
	 * whenever a non-chunk loadable completes.
	 */
	private long playlistDurationUs = -1L;

	/**
	 * Completed chunks kept as candidate switch points for findChunkAt; cleared on reset, on a
	 * load error during a switch, and when a switch lands.
	 */
	private LinkedList<m> pendingChunks = new LinkedList<m>();
	private boolean switchPending = false;
	private boolean switchReadyNotified = false;
	private boolean durationReset = false;
	/**
	 * Sequence number (field j) of the chunk at which the pending switch is meant to apply; -1
	 * when none is chosen.
	 */
	private int switchChunkIndex = -1;
	/**
	 * Sequence number where the last switch landed; a later switch whose target would be this same
	 * chunk is reported as failed.
	 */
	private int switchedChunkIndex = -1;
	/**
	 * Switch id of the last reported switch, used to drop repeated notifications for the same id.
	 */
	private int lastSwitchId = -1;

	/**
	 * Copied from pendingSwitchSource.c when a switch point is chosen, and written back into the
	 * source before its success is reported.
	 */
	private int pendingSwitchId = -1;
	/**
	 * Requests with a non-negative variant index wait here until a chunk of the new variant
	 * reaches the head of the queue.
	 */
	private t pendingSwitchSource = null;
	/**
	 * Requests with a negative variant index are handed to the chunk source at once and are held
	 * here only for their completion notice.
	 */
	private t pendingDataSource = null;

	/**
	 * Only used to log how long a switch took.
	 */
	private long switchStartTimeMs = 0;

	private boolean prepared;
	/**
	 * Raised by register() and lowered by e(); the loader is released when it reaches zero.
	 */
	private int enableCount;

	/**
	 * Indexed by chunk track group; setTrackEnabled keeps it in step with trackEnabled, so each
	 * group has at most one enabled track.
	 */
	private boolean[] groupEnabled;
	private int[] trackGroupIndices;

	private int trackCount; // 轨道总数量 包括可以切换的轨道以及 同一组分辨率中的 其它类型的 轨道
	private MediaFormat[] trackFormats;
	private boolean[] trackEnabled; // 初始值都为 false
	private boolean[] pendingSeek;
	private boolean[] pendingDiscontinuity;
	private int selectedTrackCount;
	private MediaFormat[] sentFormats;
	/**
	 * Variant index for tracks of the primary group, -1 for the other groups.
	 */
	private int[] trackVariantIndices;

	private boolean subscribed;
	private Loader loader;
	private IOException currentLoadError;
	/**
	 * True while a retry window opened by the back-off is running. It is passed to the chunk
	 * source as 0 (true) or 1 (false), and cleared when any load completes.
	 */
	volatile boolean requestPending = false;
	/**
	 * Index into RETRY_DELAYS_MS for the wait before the next retry.
	 */
	int retryIndex = 0;

	// The following are the current chunk fetching state.
	private com.google.android.exoplayer.a.c currentLoadable;
	/**
	 * Set when the chunk source reports end of stream; cleared by restartLoading, a data-source
	 * switch, or choosing a switch point.
	 */
	private boolean loadingPaused;

	private long loadStartTimeMs;
	long lastRequestTimeMs = -1;
	long retryDelayEndMs = -1;
	/**
	 * Time of the last error or of the last retry-window step; the back-off delays are measured
	 * from it.
	 */
	private long lastErrorTimeMs;
	private int errorCount;
	/**
	 * Last completed chunk. The chunk source picks the next chunk relative to it, and null after a
	 * reset makes it pick by position instead.
	 */
	private m previousChunk;
	private m loadingChunk;
	private com.google.android.exoplayer.a.j lastSelectedVariant;
	/**
	 * Reused output of chunkSource.a(...); it is read and then cleared with a() in each loading
	 * pass.
	 */
	private final com.google.android.exoplayer.a.e chunkOperationHolder;

	/**
	 * @param chunkSource
	 *            A source from which chunks containing the media can be obtained.
	 * @param loadControl
	 *            The load control the source registers with.
	 * @param bufferSize
	 *            The buffer size to register with the load control.
	 * @param eventHandler
	 *            A handler for events. May be null if events are not required.
	 * @param eventListener
	 *            A listener for events. May be null if events are not required.
	 * @param eventSourceId
	 *            An identifier that gets passed to the eventListener to identify the event source.
	 * @param playerId
	 *            player播放id
	 */
	public HlsSampleSource(c chunkSource, com.google.android.exoplayer.j loadControl, int bufferSize,
						   Handler eventHandler, EventListener eventListener, int eventSourceId, int minLoadRetryCount,
						   int playerId) {
		this.chunkSource = chunkSource;
		this.loadControl = loadControl;
		this.bufferSize = bufferSize;
		this.minLoadRetryCount = minLoadRetryCount;
		this.eventHandler = eventHandler;
		this.eventListener = eventListener;
		this.eventSourceId = eventSourceId;
		// Long.MIN_VALUE is the "no reset pending" marker checked by isPendingReset.
		pendingResetPositionUs = Long.MIN_VALUE;
		this.playerId = playerId;
		chunkQueue = new LinkedList<d>();
		chunkOperationHolder = new com.google.android.exoplayer.a.e();
	}

	public HlsSampleSource(c chunkSource, com.google.android.exoplayer.j loadControl, int bufferSize,
						   Handler eventHandler, EventListener eventListener, int eventSourceId, int playerId) {
		// 65535 is the error count b() must exceed before it rethrows.
		this(chunkSource,loadControl,bufferSize,eventHandler,eventListener,eventSourceId,65535,playerId);
	}

	@Override
	public q.SampleSourceReader register() {
		// Each call must be matched by a call to e(), which releases the loader when the count
		// returns to zero.
		enableCount++;
		return this;
	}

	/**
	 * Returns true once prepared, and stays true on later calls. Until then, each call waits for
	 * chunkSource.b() and for a queued chunk with format information; meanwhile it creates the
	 * loader, registers with the load control and starts loading from l.
	 */
	@Override
	public boolean a(long l) {
		if (prepared) {
			return true;
		}

		if (!chunkSource.b()) {
			return false;
		}

		if (!chunkQueue.isEmpty()) {

			while (true) {
				d first = chunkQueue.getFirst();

				if (first.c()) {
					// The format info can be found in this chunk, so we can prepare immediately.
					a(first);
					prepared = true;

					maybeStartLoading();

					return true;
				} else {
					// We may need to consume some of the subsequent chunks to find one containing
					// the format. If we have further chunks, discard this one.
					if (chunkQueue.size() > 1) {
						d discarded = chunkQueue.removeFirst();
						discarded.d();
					} else {
						break;
					}
				}
			}
		}

		// The loader is created lazily, so the first prepare call is also what subscribes this
		// source to the load control.
		if (loader == null) {
			loader = new Loader("Loader:HLS");
			loadControl.a(this, bufferSize);
			subscribed = true;
		}
		// While nothing is loading, each prepare call moves the pending reset to l, so the first
		// chunk is requested at the latest position asked for.
		if (!loader.a()) {
			pendingResetPositionUs = l;
			positionUs = l;
		}
		maybeStartLoading();
		return false;
	}

	@Override
	public int c() {
		com.google.android.exoplayer.util.c.b(prepared);
		return trackCount;
	}

	@Override
	public MediaFormat a(int track) {
		com.google.android.exoplayer.util.c.b(prepared);
		return trackFormats[track];
	}

	/**
	 * Enables one track. Clearing sentFormats forces the next read to return the format first, and
	 * clearing lastSelectedVariant makes that read emit a downstream format event.
	 */
	@Override
	public void a(int track, long positionUs) {
		com.google.android.exoplayer.util.c.b(prepared);
		setTrackEnabled(track, true);
		sentFormats[track] = null;
		pendingSeek[track] = false;
		lastSelectedVariant = null;

		// Captured before resubscribing so that the check below can tell whether this enable
		// restored a subscription that c(int) had dropped.
		boolean haveSubscription = subscribed;

		if (!subscribed) {
			loadControl.a(this, bufferSize);
			subscribed = true;
		}

		chunkSource.a((SubtitleListener) this);
		chunkSource.a((com.google.android.exoplayer.a.o) this);
		notifySwitchSourceReady();
		// When chunkSource.c() is true, the start position is forced to 0 whatever the caller
		// asked for.
		if (chunkSource.c()) {
			positionUs = 0;
		}
		int sourceId = trackVariantIndices[track];

		// Choosing a primary-group track whose variant differs from the chunk source's current one
		// switches variants and restarts at the position, with a seek reported on every track.
		if (sourceId != -1 && sourceId != chunkSource.i()) {
			chunkSource.b(sourceId);
			restartAt(positionUs);
		} else if (selectedTrackCount == 1) {
			// This is the first enabled track.
			this.seekPositionUs = positionUs;
			// Loading is restarted only when the subscription is new or the position moved;
			// otherwise buffering just continues.
			if (!haveSubscription || this.positionUs != positionUs) {
				this.positionUs = positionUs;
				restartLoading(positionUs);
			} else {
				maybeStartLoading();
			}
		}
	}

	@Override
	public void c(int track) {
		com.google.android.exoplayer.util.c.b(prepared);
		setTrackEnabled(track, false);
		// When no tracks are left enabled, the chunk source is told via l(), and the load control
		// registration is dropped.
		if (selectedTrackCount == 0) {
			// This was the last enabled track. Cancel the load.
			chunkSource.l();
			positionUs = Long.MIN_VALUE;
			if (subscribed) {
				loadControl.a(this);
				subscribed = false;
			}
			// A running load is cancelled; b(Loadable) then sees no selected tracks and does the
			// reset and load-control call itself.
			if (loader.a()) {
				loader.b();
			} else {
				resetChunks();
				loadControl.a();
			}
		}
	}

	@Override
	public boolean b(int track, long positionUs) {
		com.google.android.exoplayer.util.c.b(prepared);
		com.google.android.exoplayer.util.c.b(trackEnabled[track]);
		this.positionUs = positionUs;
		if (!chunkQueue.isEmpty()) {
			d currentChunk = getCurrentChunk();

			// Passes positionUs to the head chunk for each group that has no enabled track.
			seekDisabledTracks(currentChunk, positionUs);
		}
		chunkSource.b(positionUs);
		maybeStartLoading();

		if (loadingPaused) {
			// Loading has reached the end of the stream.
			return true;
		} else if (isPendingReset() || chunkQueue.isEmpty()) {
			// The track enable/disable triggered a pending seek or we're yet to load the first
			// chunk.
			return false;
		} else {
			// Look through the queued chunks for one holding samples for the track.

			for (int i = 0; i < chunkQueue.size(); i++) {
				d chunk = chunkQueue.get(i);

				if (!chunk.c()) {
					// The chunk doesn't hold samples.
					return false;
				} else if (chunk.c(trackGroupIndices[track])) {
					// Chunks only have samples for one of a group of tracks. Must check for the
					// specific track.
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public long b(int track) {
		if (pendingSeek[track]) {
			pendingSeek[track] = false;
			return seekPositionUs;
		}

		// For example, with durationUs 60 s, playlistDurationUs 90 s and a position of 61 s, the
		// first call for a flagged track returns -5. A later call with the flag already cleared
		// copies 90 s into durationUs. durationReset forces this branch regardless of position.
		if ((positionUs > durationUs && positionUs < playlistDurationUs)
				|| durationReset) {
			if (pendingDiscontinuity[track]) {
				pendingDiscontinuity[track] = false;
				// Discontinuity.
				return -5L;
			} else if (pendingDataSource != null && positionUs > durationUs) {
				notifyDataSourceSwitched(true, pendingDataSource);
				pendingDataSource = null;
			}
			durationUs = playlistDurationUs;
			durationReset = false;
			Logger.d(
					"HlsSampleSource",
					"PLAYER_DOWNLOADING",
					"[" + playerId + "] Reset duration to: " + durationUs / 1000);
		}

		return Long.MIN_VALUE;
	}

	@Override
	public int a(int track, long positionUs, com.google.android.exoplayer.o formatHolder,
				 com.google.android.exoplayer.p sampleHolder) {
		com.google.android.exoplayer.util.c.b(prepared);
		this.positionUs = positionUs;

		// Result codes: -1 end of stream, -2 nothing read, -3 sample read, -4 format read.
		if (pendingSeek[track] || isPendingReset()) {
			return -2;
		}

		// Also drops leading chunks with no enabled track and may fire switch-complete
		// notifications.
		d currentChunk = getCurrentChunk();

		if (!currentChunk.c()) {
			return -2;
		}

		com.google.android.exoplayer.a.j selectedVariant = currentChunk.b;
		// A variant change is detected by comparing with the previous read from any track, and the
		// event carries the chunk's start time.
		if (!selectedVariant.equals(lastSelectedVariant)) {
			notifyDownstreamFormatChanged(selectedVariant, currentChunk.a,
					currentChunk.startTimeUs);
		}
		lastSelectedVariant = selectedVariant;

		if (chunkQueue.size() > 1) {
			// Hands the second queued chunk to the head chunk before sampling.
			currentChunk.a(chunkQueue.get(1));
		}

		int groupIndex = trackGroupIndices[track];

		int chunkQueueIndex = 0;
		// Walks forward only while later chunks exist, so the last chunk is read even if it holds
		// nothing for this group yet.
		while (chunkQueue.size() > chunkQueueIndex + 1 && !currentChunk.c(groupIndex)) {
			// This is not the last chunk in the queue and contains no sample data for the
			// requested track, so skip to the next.
			currentChunk = chunkQueue.get(++chunkQueueIndex);
			if (!currentChunk.c()) {
				// The chunk doesn't contain format information so we can't have any samples for
				// the requested track.
				return -2;
			}
		}

		MediaFormat chunkFormat = currentChunk.b(groupIndex);
		if (chunkFormat != null) {
			// Each distinct format is returned once per track; an equal format falls through to
			// sample reading.
			if (!chunkFormat.equals(sentFormats[track])) {
				formatHolder.a = chunkFormat;
				sentFormats[track] = chunkFormat;
				return -4;
			}
			sentFormats[track] = chunkFormat;
		}

		if (currentChunk.a(groupIndex, sampleHolder)) {
			if (sampleHolder.e >= seekPositionUs) {
				return -3;

			} else {
				return -3;
			}
		}

		return loadingPaused ? -1 : -2;
	}

	@Override
	public void b() throws IOException {
		if (currentLoadError != null && errorCount > minLoadRetryCount) {
			throw currentLoadError;
		}
		if (currentLoadable == null
				|| (previousChunk == null && errorCount > 0)) {
			chunkSource.a();
		}
	}

	@Override
	public void b(long positionUs) {
		com.google.android.exoplayer.util.c.b(prepared);
		com.google.android.exoplayer.util.c.b(selectedTrackCount > 0);

		if (chunkSource.c()) {
			positionUs = 0;
		}

		long currPositionUs = isPendingReset() ? pendingResetPositionUs : this.positionUs;
		this.positionUs = positionUs;
		this.seekPositionUs = positionUs;
		if (currPositionUs == positionUs) {
			// Do nothing.
			return;
		}
		restartAt(positionUs);
	}

	@Override
	public long d() {
		com.google.android.exoplayer.util.c.b(prepared);
		com.google.android.exoplayer.util.c.b(selectedTrackCount > 0);
		if (isPendingReset()) {
			return pendingResetPositionUs;
		} else if (loadingPaused) {
			return -3L;
		} else {
			long largestParsedTimestampUs = chunkQueue.getLast().e();
			if (chunkQueue.size() > 1) {
				largestParsedTimestampUs = Math.max(largestParsedTimestampUs,
						chunkQueue.get(chunkQueue.size() - 2).e());
			}
			return largestParsedTimestampUs == Long.MIN_VALUE ? positionUs
					: largestParsedTimestampUs;
		}
	}

	@Override
	public long f() {
		return playlistDurationUs;
	}

	public long getDurationUs() {
		return durationUs;
	}

	@Override
	public void e() {
		com.google.android.exoplayer.util.c.b(enableCount > 0);
		if (--enableCount == 0 && loader != null) {
			if (subscribed) {
				loadControl.a(this);
				subscribed = false;
			}
			loader.c();
			loader = null;

			if (pendingSwitchSource != null) {
				notifyDataSourceSwitched(false, pendingSwitchSource);
			}
		}
	}

	@Override
	public void a(t source) {
		Logger.d("HlsSampleSource", "[" + playerId + "] switchDataSource(), "
				+ source.a + ", variantIndex: " + source.b + ", switchId: " + source.c);
		if (source.b < 0) {
			chunkSource.a(source);
			pendingDataSource = source;
			if (loadingPaused) {
				loadingPaused = false;
				Logger.d("HlsSampleSource", "[" + playerId
						+ "] Continue to start loader for switch source.");
			}
		} else if (isPendingReset()) {
			Logger.d("HlsSampleSource", "[" + playerId
					+ "] switchDataSource(), PendingReset, cannot change data source.");
			notifyDataSourceSwitched(false, source);
		} else if (pendingSwitchSource == null || source.b != pendingSwitchSource.b) {
			chunkSource.a(source);
			switchPending = true;
			pendingSwitchSource = source;
			// A running chunk load is cancelled when more than one completed chunk is buffered and
			// the load is not the chosen switch chunk; b(Loadable) then calls maybeStartLoading
			// because switchPending is set.
			if (loader.a() && isChunk(currentLoadable)) {
				if (pendingChunks.size() > 1
						&& switchChunkIndex != ((m) currentLoadable).j) {
					Logger.d("HlsSampleSource", "cancel current ts loading task.");
					loader.b();
				}
			}
			switchStartTimeMs = SystemClock.elapsedRealtime();
			// getCurrentChunk needs a non-empty chunk queue, and here it may also drop leading
			// chunks and fire switch notifications.
			Logger.d("HlsSampleSource",
					"current format.id: " + getCurrentChunk().b.a);
		} else {
			notifyDataSourceSwitched(false, source);
		}
	}

	@Override
	public void a(Loader.Loadable loadable) {
		// Only the loadable started by maybeStartLoading may complete here; chunk completions are
		// recorded as previousChunk for choosing the next chunk.
		com.google.android.exoplayer.util.c.b(loadable == currentLoadable);
		long now = SystemClock.elapsedRealtime();
		long loadDurationMs = now - loadStartTimeMs;
		chunkSource.a(currentLoadable);
		if (isChunk(currentLoadable)) {
			com.google.android.exoplayer.util.c.b(currentLoadable == loadingChunk);
			previousChunk = loadingChunk;
			Logger.d(
					"HlsSampleSource",
					"PLAYER_DOWNLOADING",
					"[" + playerId + "] fetching sequence " + previousChunk.j
							+ " done, cost " + loadDurationMs + "ms, size="
							+ currentLoadable.e() + " Bytes, duration="
							+ (previousChunk.i - previousChunk.h) / 1000 + "ms");
			notifyLoadCompleted(currentLoadable.e(), loadingChunk.b,
					loadingChunk.trigger, loadingChunk.d, loadingChunk.h,
					loadingChunk.i, now, loadDurationMs);
			// Per completion, the oldest candidate is dropped only if playback has passed its end,
			// so the list can hold several chunks.
			if (pendingChunks.size() > 0 && positionUs > pendingChunks.getFirst().i) {
				pendingChunks.removeFirst();
			}
			pendingChunks.addLast(loadingChunk);
			Logger.d("HlsSampleSource",
					"bufferTsLoadableList size: " + pendingChunks.size());
			if (prepared && selectedTrackCount > 0) {
				long bufferPosition = d();
				long totalDurationUs = getDurationUs();
				if (totalDurationUs != -1L && bufferPosition != -1L) {
					// For example, 45 s buffered of a 90 s duration gives 45 percent; a zero
					// duration counts as 100, and values above 100 are not reported.
					int percent = (int) (totalDurationUs == 0 ?
							100 : bufferPosition * 100 / totalDurationUs);
					if (percent <= 100) {
						Logger.d("HlsSampleSource",
								"PLAYER_DOWNLOADING",
								"["
										+ playerId
										+ "] onLoadCompleted, Buffering Update in VOD, percent("
										+ bufferPosition / 1000 + "/"
										+ totalDurationUs / 1000 + ")=" + percent + "%");
						notifyBufferingUpdate(percent);
					}
				}
			}

		} else {
			// A non-chunk completion refreshes the playlist duration; if it differs from a known
			// duration, every track is flagged for a discontinuity so that b(int) later adopts it.
			playlistDurationUs = chunkSource.d();
			if (durationUs > 0 && playlistDurationUs != durationUs) {
				Arrays.fill(pendingDiscontinuity, true);
			}
		}
		// clearLoadState also resets errorCount, which ends any back-off before the next load is
		// started.
		setRequestPending(false);
		clearLoadState();
		maybeStartLoading();
	}

	@Override
	public void b(Loader.Loadable loadable) {
		notifyLoadCanceled(currentLoadable.e());
		if (selectedTrackCount > 0) {
			if (switchPending) {
				maybeStartLoading();
			} else {
				restartLoading(pendingResetPositionUs);
			}
		} else {
			resetChunks();
			loadControl.a();
		}
	}

	@Override
	public void a(Loader.Loadable loadable, final IOException e) {
		if (loadable == currentLoadable && isChunk(currentLoadable)) {
			Logger.e("HlsSampleSource", "PLAYER_ERROR", "[" + playerId
					+ "] [Exo.onLoadError], failed to fetch sequence "
					+ ((m) currentLoadable).j + ", Error: " + e.getMessage());
		}
		if (chunkSource.a(currentLoadable, e)) {
			if (previousChunk == null && !isPendingReset()) {
				pendingResetPositionUs = seekPositionUs;
			}
			clearLoadState();
		} else {
			currentLoadError = e;
			errorCount++;
			lastErrorTimeMs = SystemClock.elapsedRealtime();
		}
		// Any load error during a pending switch fails that switch and drops its candidate chunks.
		if (switchPending) {
			pendingChunks.clear();
			notifyDataSourceSwitched(false, pendingSwitchSource);
		}
		notifyLoadError(e);
		maybeStartLoading();
	}

	@Override
	public void updateSubtitle(final SubtitleCue cue) {
		notifySubtitleUpdated(cue);
	}

	@Override
	public void updateSubtitleLanguage(final String[] languages) {
		notifySubtitleLanguageUpdated(languages);
	}

	@Override
	public void onSubtitleError(final int code) {
		notifySubtitleError(code);
	}

	@Override
	public void a(final n mediaEvent) {
		notifyMediaEventUpdate(mediaEvent);
	}

	/**
	 * Builds the track list. For example, a chunk with a video group 0 and an audio group 1, and
	 * three variants, gives (3 - 1) + 2 = 4 tracks: tracks 0 to 2 are video variants and track 3
	 * is audio. With two video groups, no group is adaptive and every group gives one track.
	 */
	private void a(d firstChunk) {
		int chunkTrackCount = firstChunk.g();
		// Track types ranked by priority: 3 video, 2 audio, 1 text, 0 other.
		int primaryTrackType = 0;
		int primaryTrackGroupIndex = -1;
		for (int i = 0; i < chunkTrackCount; i++) {
			String mimeType = firstChunk.b(i).b;
			int trackType;
			if (com.google.android.exoplayer.util.k.b(mimeType)) {
				trackType = 3;
			} else if (com.google.android.exoplayer.util.k.a(mimeType)) {
				trackType = 2;
			} else if (com.google.android.exoplayer.util.k.c(mimeType)) {
				trackType = 1;
			} else {
				trackType = 0;
			}
			if (trackType > primaryTrackType) {
				primaryTrackType = trackType;
				primaryTrackGroupIndex = i;
			} else if (trackType == primaryTrackType && primaryTrackGroupIndex != -1) {
				// We have another track group with tracks of the same type. Don't use this in
				// favor of returning track groups of a single type only.
				primaryTrackGroupIndex = -1;
			}
		}
		int variantCount = chunkSource.f();
		boolean hasAdaptivePrimaryTrackGroup = primaryTrackGroupIndex != -1;
		int manifestTrackCount = (hasAdaptivePrimaryTrackGroup ? (variantCount - 1) : 0)
				+ chunkTrackCount;
		trackCount = manifestTrackCount;
		// Construct the set of available formats, one per variant for the primary track group.
		trackFormats = new MediaFormat[manifestTrackCount];
		trackEnabled = new boolean[manifestTrackCount];
		pendingSeek = new boolean[manifestTrackCount];
		pendingDiscontinuity = new boolean[manifestTrackCount];
		sentFormats = new MediaFormat[manifestTrackCount];
		trackVariantIndices = new int[manifestTrackCount];
		trackGroupIndices = new int[manifestTrackCount];
		groupEnabled = new boolean[chunkTrackCount];

		durationUs = chunkSource.d();

		int trackIndex = 0;

		for (int i = 0; i < chunkTrackCount; i++) {
			MediaFormat format = firstChunk.b(i).b(durationUs);

			// Groups identified as audio by the ranking check above get chunkSource.g() as their
			// language, and EIA-608 caption groups get chunkSource.h().
			String language = null;
			if (com.google.android.exoplayer.util.k.a(format.b)) {
				language = chunkSource.g();
			} else if ("application/eia-608".equals(format.b)) {
				language = chunkSource.h();
			}

			if (i != primaryTrackGroupIndex) {
				trackGroupIndices[trackIndex] = i;
				trackVariantIndices[trackIndex] = -1;
				trackFormats[trackIndex] = format.a(language);
				trackIndex++;
			} else {
				for (int j = 0; j < variantCount; j++) {
					trackGroupIndices[trackIndex] = i;
					trackVariantIndices[trackIndex] = j;

					o variant = chunkSource.a(j);
					// 使用 playlist 里面的data
					trackFormats[trackIndex] = variant == null ? format.b(null)
							: adjustFormat(format, variant.b, language);
					trackIndex++;
				}
			}
		}
	}

	private void setTrackEnabled(int track, boolean enabled) {
		// Both asserts require the state to actually change, so enabling a second track of an
		// already enabled group fails.
		com.google.android.exoplayer.util.c.b(trackEnabled[track] != enabled);
		int group = trackGroupIndices[track];
		com.google.android.exoplayer.util.c.b(groupEnabled[group] != enabled);
		trackEnabled[track] = enabled;
		groupEnabled[group] = enabled;
		selectedTrackCount += enabled ? 1 : -1;
	}

	private static MediaFormat adjustFormat(MediaFormat format, com.google.android.exoplayer.a.j variant,
			String language) {
		int width = variant.d == -1 ? -1 : variant.d;
		int height = variant.e == -1 ? -1 : variant.e;
		return format.a(variant.a, variant.c_3, width, height, language);
	}

	/**
	 * Every track will report seekPositionUs on its next discontinuity read. When chunkSource.e()
	 * > 0, every track is also flagged for a discontinuity and the duration is re-adopted. Any
	 * pending switch point is abandoned.
	 */
	private void restartAt(long positionUs) {
		seekPositionUs = positionUs;
		this.positionUs = positionUs;
		Arrays.fill(pendingSeek, true);
		if (chunkSource.e() > 0) {
			durationReset = true;
			Arrays.fill(pendingDiscontinuity, true);
		}
		chunkSource.a(positionUs);
		playlistDurationUs = chunkSource.d();
		switchPending = false;
		restartLoading(positionUs);
	}

	private d getCurrentChunk() {
		d firstChunk = chunkQueue.getFirst();

		while (chunkQueue.size() > 1 && !hasEnabledTrack(firstChunk)) {
			// All of the tracks for which the first chunk contains samples must have been disabled
			// since it was loaded. We can discard the chunk without using its samples.
			String formatId = firstChunk.b.a;
			chunkQueue.removeFirst().d();
			firstChunk = chunkQueue.getFirst();
			// When the new head satisfies f() and its format id equals the pending switch's
			// variant index or "9", the switch is reported as done. It is preceded by a
			// blank-source success (id -1) if the head moved away from id "10".
			if (pendingSwitchSource != null
					&& firstChunk.f()
					&& (firstChunk.b.a.equalsIgnoreCase("" + pendingSwitchSource.b) ||
							firstChunk.b.a.equalsIgnoreCase("9"))) {
				if(formatId.equalsIgnoreCase("10") && !firstChunk.b.a.equalsIgnoreCase("10")) {
					notifyDataSourceSwitched(true, new t("", -1, -1, false, -1, -1));
				}
				// The notice carries the id recorded when the switch point was chosen, not the id
				// of the original request.
				pendingSwitchSource.c = pendingSwitchId;
				notifyDataSourceSwitched(true, pendingSwitchSource);
				switchedChunkIndex = -1;
				Logger.d("HlsSampleSource",
						"switchTime ==> "
								+ (SystemClock.elapsedRealtime() - switchStartTimeMs)
								/ 1000 + " s");
				pendingSwitchSource = null;
			}else if (pendingDataSource != null
					&& firstChunk.f()
					&& firstChunk.b.a.equalsIgnoreCase("10")) {
				notifyDataSourceSwitched(true, pendingDataSource);
				// Makes the next discontinuity read adopt the playlist duration even if the
				// position has not passed it.
				durationReset = true;
				pendingDataSource = null;
			}else if(firstChunk.f() && formatId.equalsIgnoreCase("10") &&!firstChunk.b.a.equalsIgnoreCase("10")){
				notifyDataSourceSwitched(true, new t("", -1, -1, false, -1, -1));
			}
		}
		return firstChunk;
	}

	private void seekDisabledTracks(d chunk, long positionUs) {
		if (chunk.c()) {
			for (int i = 0; i < groupEnabled.length; i++) {
				if (!groupEnabled[i]) {
					chunk.a(i, positionUs);
				}
			}
		}
	}

	/**
	 * A chunk without format information counts as having no enabled track, so getCurrentChunk
	 * drops it whenever a later chunk is queued.
	 */
	private boolean hasEnabledTrack(d chunk) {
		if (chunk.c()) {
			for (int i = 0; i < groupEnabled.length; i++) {
				if (groupEnabled[i] && chunk.c(i)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * If a load is running, it is cancelled, and b(Loadable) calls this again, by which time the
	 * loader is idle, so the reset and reload happen then.
	 */
	private void restartLoading(long positionUs) {
		pendingResetPositionUs = positionUs;
		// positionUs 为快进或者快退到的位置
		loadingPaused = false;
		if (loader.a()) {
			loader.b();
		} else {
			resetChunks();
			maybeStartLoading();
		}
	}

	/**
	 * Releases and clears all queued and candidate chunks. A waiting switch is reported as
	 * successful, and clearing previousChunk makes the next chunk be chosen by position.
	 */
	private void resetChunks() {
		for (int i = 0; i < chunkQueue.size(); i++) {
			chunkQueue.get(i).d();
		}
		chunkQueue.clear();

		pendingChunks.clear();

		if (pendingSwitchSource != null) {
			notifyDataSourceSwitched(true, pendingSwitchSource);
		}

		clearLoadState();
		previousChunk = null;
	}

	private void clearLoadState() {
		loadingChunk = null;
		currentLoadable = null;
		currentLoadError = null;
		errorCount = 0;
	}

	void setRequestPending(boolean pending) {
		requestPending = pending;
	}

	/**
	 * The load control is consulted on every pass, even while backing off, so it always sees the
	 * current position and next load position.
	 */
	private void maybeStartLoading() {
		long now = SystemClock.elapsedRealtime();

		long nextLoadPositionUs = getNextLoadPositionUs();
		boolean isBackedOff = currentLoadError != null;
		boolean loadingOrBackedOff = loader.a() || isBackedOff;

		boolean shouldStartLoader = loadControl.a(this, positionUs, nextLoadPositionUs,
				loadingOrBackedOff);

		if (isBackedOff) {
			long time1 = now - lastRequestTimeMs;
			long time2 = (now - lastErrorTimeMs);

			// The retry window lasts the larger of 30000 ms and factor times the last chunk's
			// duration. For example, a 12 s chunk with factor 3 gives 36000 ms, while a 10 s chunk
			// gives 30000.
			long trancheSize = 30000;

			long factor = chunkSource.c() ? 2L : 3L;

			if (previousChunk == null) {
				trancheSize = 30000;
			} else {
				long previousTrancheSize = factor * ((previousChunk.i - previousChunk.h) / 1000);
				trancheSize = (previousTrancheSize >= 30000) ? previousTrancheSize : 30000;
			}


			// First error: wait RETRY_DELAYS_MS[retryIndex] since the last error, then open a
			// retry window that starts at the failed load's start time, with retryIndex 1.
			if (!requestPending) {
				if (time2 < RETRY_DELAYS_MS[retryIndex]) {
					return;
				}
				Logger.w("HlsSampleSource","start request current chunck util bigger than delayTimeMs(" + trancheSize + ") ");
				setRequestPending(true);
				retryDelayEndMs = loadStartTimeMs + trancheSize;
				lastRequestTimeMs = loadStartTimeMs;
				lastErrorTimeMs = now;
				retryIndex = 1;
			} else {
				// Inside the window, each further retry waits the next delay (6666, then 8333 ms,
				// and so on), capped at the last entry, 15000 ms.
				if (time1 < trancheSize && errorCount > 0) {
					if (time2 < RETRY_DELAYS_MS[retryIndex]) {
						return;
					}
					Logger.w("HlsSampleSource","request current chunck util getExceptionElapsedMillis(" + time2 + ") bigger than delayTimeMs");
					lastErrorTimeMs = now;
					retryIndex = Math.min(retryIndex + 1, RETRY_DELAYS_MS.length - 1);
				} else {
					// Once the window has passed, it closes: requestPending is cleared, so the
					// next chunk-source call receives 1, and the delays start again from index 0.
					if (errorCount > 0) {
						Logger.w("HlsSampleSource","current chunck done ,skip next chunck");
						setRequestPending(false);
						lastErrorTimeMs = now;
						lastRequestTimeMs = -1;
						retryIndex = 0;
					} else {
						Logger.w("HlsSampleSource","should not be here  !!");
					}
				}
			}
		}

		// A load starts only when the loader is idle, the load control agrees, and either
		// preparation is still under way or a track is enabled.
		if (!loader.a() && shouldStartLoader
				&& (!prepared || selectedTrackCount != 0)) {
			// Passed to the chunk source; only the switch path that targets the chunk after the
			// last completed one sets it to 0.
			int clearBuffer = 1;

			if (switchPending) {
				// When chunkSource.c(positionUs) allows it, the switch point is a buffered
				// candidate chunk, or else the chunk after the last completed one. A candidate
				// equal to where the previous switch landed, or a repeat of the same following
				// chunk, fails the switch after chunkSource.k().
				if (pendingSwitchSource != null && chunkSource.c(positionUs)) {
					// 确定加载哪一片
					m nextChunk = findChunkAt(positionUs);
					if (nextChunk != null) {
						if (switchedChunkIndex == nextChunk.j) {
							chunkSource.k();
							notifyDataSourceSwitched(false, pendingSwitchSource);
						} else {
							loadingPaused = false;
							previousChunk = nextChunk;
							pendingSwitchId = pendingSwitchSource.c;
							switchChunkIndex = previousChunk.j;
							Logger.d("HlsSampleSource", "switch1 chunkIndex: "
									+ previousChunk.j
									+ ", offset: "
									+ ((previousChunk.h - positionUs) / 1000) / 1000);
						}
					} else if (previousChunk != null
							&& switchChunkIndex != previousChunk.j + 1) {
						clearBuffer = 0;
						loadingPaused = false;
						pendingSwitchId = pendingSwitchSource.c;
						switchChunkIndex = previousChunk.j + 1;
						Logger.d("HlsSampleSource", "switch2 chunkIndex: "
								+ previousChunk.j
								+ ", offset: "
								+ ((previousChunk.i - positionUs) / 1000) / 1000);
					} else {
						chunkSource.k();
						notifyDataSourceSwitched(false, pendingSwitchSource);
					}
				} else {
					Logger.d("HlsSampleSource",
							"cannot switch data source now, will switch later.");
					switchChunkIndex = -1;
					switchPending = false;
					pendingSwitchId = pendingSwitchSource.c;
					clearBuffer = 1;
				}
			}

			// 查找当前片
			chunkSource.a(previousChunk,
					pendingResetPositionUs != Long.MIN_VALUE ?
							pendingResetPositionUs : positionUs, chunkOperationHolder, errorCount,
					requestPending ? 0 : 1, clearBuffer);
			boolean endOfStream = chunkOperationHolder.c;
			boolean adaptiveDiscontinuity = chunkOperationHolder.d;
			long adaptiveDiscontinuityTimeUs = chunkOperationHolder.e;
			com.google.android.exoplayer.a.c nextLoadable = chunkOperationHolder.b;
			// The holder is cleared right after its fields are read, so one pass's result cannot
			// be read again on the next.
			chunkOperationHolder.a();
			if (adaptiveDiscontinuity) {
				Arrays.fill(pendingDiscontinuity, true);
				if (pendingDataSource != null) {
					if (adaptiveDiscontinuityTimeUs > 0) {
						notifyVideoInserted(pendingDataSource.c,
								adaptiveDiscontinuityTimeUs / 1000);
					}
				}
			}
			if (endOfStream) {
				loadingPaused = true;
				// The load control is told that no further loads are needed by passing -1 as the
				// next load position.
				loadControl.a(this, positionUs, -1L, false);
			} else if (nextLoadable != null) {
				loadStartTimeMs = now;
				currentLoadable = nextLoadable;
				if (isChunk(currentLoadable)) {
					m chunk = (m) currentLoadable;
					// A pending reset ends as soon as the first chunk load for it starts.
					if (isPendingReset()) {
						pendingResetPositionUs = Long.MIN_VALUE;
					}
					d mediaChunk = chunk.k;
					// Several loadables may share one media chunk (field k), which is queued and
					// given the load control's allocator only once.
					if (chunkQueue.isEmpty() || chunkQueue.getLast() != mediaChunk) {
						mediaChunk.a(loadControl.b());
						chunkQueue.addLast(mediaChunk);
					}

					if (switchPending) {
						// The switch has landed when the chunk starting to load is the chosen one
						// and the chunk source's current variant (j()) is the requested one or 9.
						if (switchChunkIndex == ((m) currentLoadable).j) {
							if (chunkSource.j() == pendingSwitchSource.b ||
									chunkSource.j() == 9) {
								switchedChunkIndex = switchChunkIndex;
								switchPending = false;
								pendingChunks.clear();
								Logger.d("HlsSampleSource", "clear bufferTsLoadableList.");
							}
						}
					}

					notifyLoadStarted(chunk.e.e, chunk.b, chunk.trigger, chunk.d, chunk.h,
							chunk.i);
					loadingChunk = chunk;
					Logger.d(
							"HlsSampleSource",
							"PLAYER_DOWNLOADING",
							"[" + playerId + "] fetching sequence "
									+ loadingChunk.j
									+ " start, duration="
									+ (loadingChunk.i - loadingChunk.h)
									/ 1000 + "ms, uri=" + loadingChunk.e.a);
				}
				loader.a(currentLoadable, this);
			}
		}
	}

	private long getNextLoadPositionUs() {
		// Priority order: the pending reset position, then the start of the switch candidate, then
		// -1 when paused or no tracks are enabled, then the end of the loading chunk, then the end
		// of the previous chunk.
		if (isPendingReset()) {
			return pendingResetPositionUs;
		} else if (switchPending) {
			m nextChunk = findChunkAt(positionUs);
			if (nextChunk != null) {
				return nextChunk.h;
			}
		}

		return (loadingPaused || (prepared && selectedTrackCount == 0)) ? -1L
				: (loadingChunk != null) ? loadingChunk.i
						: (previousChunk != null) ? previousChunk.i : -1L;
	}

	/**
	 * Returns the first candidate that starts after the position, or that contains it with more
	 * than 5 s left. At 12 s, a 10 to 20 s chunk qualifies, while a 10 to 16 s chunk is passed
	 * over for a later one.
	 */
	private m findChunkAt(long positionUs) {
		for (m chunk : pendingChunks) {
			if (positionUs < chunk.h
					|| (chunk.i - positionUs > 5000000 && positionUs > chunk.h)) {
				return chunk;
			}
		}
		return null;
	}

	private boolean isChunk(com.google.android.exoplayer.a.c loadable) {
		return loadable instanceof m;
	}

	private boolean isPendingReset() {
		return pendingResetPositionUs != Long.MIN_VALUE;
	}

	/**
	 * Fires at most once per instance, and only if a handler and listener exist; otherwise the
	 * flag stays unset and a later enable may fire it.
	 */
	private void notifySwitchSourceReady() {
		if (!switchReadyNotified && eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onSwitchSourceReady();
				}
			});
			switchReadyNotified = true;
		}
	}

	/**
	 * Ignores a null source and repeats of the last switch id, including their log line. Only
	 * sources with a non-negative variant index clear switchPending.
	 */
	private void notifyDataSourceSwitched(final boolean success, final t source) {
		if (source != null && lastSwitchId != source.c) {
			if (source.b >= 0) {
				switchPending = false;
			}
			if (eventHandler != null && eventListener != null) {
				eventHandler.post(new Runnable() {
					@Override
					public void run() {
						eventListener.onDataSourceSwitchComplete(success, source.c);
					}
				});
			}
			lastSwitchId = source.c;
			Logger.d("HlsSampleSource", "PLAYER_DOWNLOADING", "["
					+ playerId + "] switch data source complete. result: " + success
					+ ", type: " + source.b + ", " + source.c);
		}
	}

	private void notifyVideoInserted(final int switchId, final long positionMs) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onVideoInserted(switchId, positionMs);
				}
			});
		}
		Logger.d("HlsSampleSource", "PLAYER_DOWNLOADING", "["
				+ playerId + "] insert video complete. switchId: " + switchId
				+ ", position(ms): " + positionMs);
	}

	/**
	 * Truncating division; for example, 1999 µs becomes 1 ms.
	 */
	long toMs(long timeUs) {
		return timeUs / 1000;
	}

	/**
	 * Like the other notify methods, this posts to the handler only when both the handler and the
	 * listener are set, so listener calls run on the handler's thread in post order.
	 */
	private void notifyLoadStarted(final long length, final int type,
			final int formatIndex, final com.google.android.exoplayer.a.j format, final long mediaStartTimeUs,
			final long mediaEndTimeUs) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onLoadStarted(eventSourceId, length, type, formatIndex,
							format, toMs(mediaStartTimeUs), toMs(mediaEndTimeUs));
				}
			});
		}
	}

	private void notifyLoadCompleted(final long bytesLoaded, final int type,
			final int formatIndex, final com.google.android.exoplayer.a.j format,
			final long mediaStartTimeUs, final long mediaEndTimeUs,
			final long elapsedRealtimeMs, final long loadDurationMs) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onLoadCompleted(eventSourceId, bytesLoaded, type,
							formatIndex, format, toMs(mediaStartTimeUs),
							toMs(mediaEndTimeUs), elapsedRealtimeMs, loadDurationMs);
				}
			});
		}
	}

	/**
	 * The percent is computed in onLoadCompleted from the buffered position and durationUs.
	 */
	private void notifyBufferingUpdate(final int percent) {
		// 播放过程中的缓冲进度更新
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onBufferingUpdate(percent);
				}
			});
		}
	}

	/**
	 * The byte count comes from the cancelled loadable's e().
	 */
	private void notifyLoadCanceled(final long bytesLoaded) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onLoadCanceled(eventSourceId, bytesLoaded);
				}
			});
		}
	}

	private void notifyLoadError(final IOException e) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onLoadError(eventSourceId, e);
				}
			});
		}
	}

	private void notifyDownstreamFormatChanged(final com.google.android.exoplayer.a.j format, final int type,
			final long positionUs) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onDownstreamFormatChanged(eventSourceId, format, type,
							toMs(positionUs));
				}
			});
		}
	}

	private void notifySubtitleUpdated(final SubtitleCue cue) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onSubtitleUpdated(cue);
				}
			});
		}
	}

	private void notifySubtitleLanguageUpdated(final String[] languages) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onSubtitleLanguageUpdated(languages);
				}
			});
		}
	}

	private void notifySubtitleError(final int code) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onSubtitleError(code);
				}
			});
		}
	}

	private void notifyMediaEventUpdate(final n mediaEvent) {
		if (eventHandler != null && eventListener != null) {
			eventHandler.post(new Runnable() {
				@Override
				public void run() {
					eventListener.onMediaEventUpdate(mediaEvent);
				}
			});
		}
	}
}
