/*
 * Tracks subtitle tracks per program across stream discontinuities and hands timed cues to a
 * listener as playback advances. Callers register subtitle items (program id, language, URL) and
 * media info per discontinuity sequence, then call doSomeWork repeatedly with the playback time.
 * Each pass may switch to a queued timestamp adjuster, update the current program and language
 * list, submit a fetch to the executor, and deliver the next due cue. Fetch results arrive through
 * onFetcherComplete and are queued in subtitles; that callback and doSomeWork both synchronize on
 * this instance around the shared cue state.
 */
package com.letv.spo.subtitle;

import com.google.android.exoplayer.a.o;
import com.google.android.exoplayer.extractor.d.n;
import com.google.android.exoplayer.util.x;
import com.letv.spo.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;

public final class SubtitleProvider implements SubtitleFetcher.FetcherCallback {
    private final String TAG = "SubtitleProvider";

    /**
     * Only used to tag log lines so several providers can be told apart.
     */
    private int connId;
    private SubtitleListener subtitleListener;
    // All subtitle for current languages.
    private LinkedList<SubtitleCue> subtitle = null;
    // Subtitle lists received from the fetcher, waiting to be played.
    private LinkedList<LinkedList> subtitles = new LinkedList<LinkedList>();
    // Subtitle file url, start discontinuity number.
    private LinkedList<SubtitleItem> subtitleItemList = new LinkedList<SubtitleItem>();
    // Current subtitle which it's startTime is <= player position.
    private SubtitleCue currentSubtitle = null;
    /**
     * Cue taken off the front of subtitle whose start time has not been reached yet; null makes
     * the next pass drop already-ended cues and pull a new one.
     */
    private SubtitleCue nextSubtitle = null;
    private ArrayList<String> currentLanguageList = new ArrayList<String>();
    /**
     * Empty means no language chosen for the current program; it is reset to empty on a program
     * change, so nothing matches in maybeDownloadSubtitle until setLanguage is called again.
     */
    private String selectedLanguage = "";
    private String currentPlayProgramId = "";
    /**
     * Stays -1 until setDiscontinuitySequence is first called; addSubtitleItem only accepts items
     * whose sequence is above it.
     */
    private int lastDiscontinuityNum = -1;
    /**
     * Sequence at which a program without subtitles starts; -1 means none pending, and doSomeWork
     * sets it back to -1 once it has been reached.
     */
    private int noSubtitleFromDisSequence = -1;
    private boolean isSubtitleReady = false;
    private boolean isNeedUpdateSubtitle = false;
    private boolean isNeedDownloadSubtitle = false;
    private boolean isOnFirstStart = true;
    /**
     * Starts true, so no cues are delivered until setLanguage is called with a non-null language.
     */
    private boolean isSubtitleDisabled = true;
    private boolean isFirstMediaInfoSet = false;
    // Timestamp adjusters waiting to take over once playback reaches their first timestamp.
    private LinkedList<n> timestampAdjusterList = new LinkedList<n>();
    /**
     * Media info keyed by discontinuity sequence; key -1 holds the first media info until a media
     * event listener is set.
     */
    private HashMap<Integer, com.google.android.exoplayer.b.n> disProgramMap = new HashMap<>();
    private n timestampAdjuster = null;
    private final ExecutorService subtitleExecutorService;
    private o mediaEventListener;
    /**
     * Item whose URL was last sent to the fetcher; used to skip a repeat fetch of the same program
     * and language, and cleared on failure or language change so the item can be fetched again.
     */
    private SubtitleItem lastDownloadSubtitle = null;

    public SubtitleProvider() {
        this(0);
    }

    public SubtitleProvider(int connId) {
        this.connId = connId;
        this.subtitleExecutorService = x.a("subtitle-provider");
    }

    public void addSubtitleItem(int disSequence, String id, String language, String url) {
        // Items at or before the last known discontinuity are ignored, and a program id and
        // language pair already listed (ignoring case) is not added twice.
        if (lastDiscontinuityNum < disSequence && !isSubtitleItemExist(id, language)) {
            Logger.d(TAG, "[" + connId + "] addSubtitleItem() -> " + disSequence + ", "+ id + ", " + language);
            subtitleItemList.add(new SubtitleItem(id, language, url, disSequence));
        }
    }

    public void addDiscontinuity(int disSequence, com.google.android.exoplayer.b.n mediaInfo) {
        disProgramMap.put(disSequence, mediaInfo);
    }

    public void setFirstMediaInfo(com.google.android.exoplayer.b.n mediaInfo) {
        disProgramMap.put(-1, mediaInfo);
        isFirstMediaInfoSet =  true;
    }

    public boolean isFirstMediaInfoSet() {
        return isFirstMediaInfoSet;
    }

    public void setDiscontinuitySequence(int disSequence) {
        // Only first time invoke.
        if (lastDiscontinuityNum == -1 && !subtitleItemList.isEmpty()) {
            // The first registered item's id is taken as the program being played, and the
            // language list is built for it.
            currentPlayProgramId = subtitleItemList.getFirst().id;
            updateLanguageList();
        }
        lastDiscontinuityNum = disSequence;
    }

    public void setNoSubtitleFromDisNum(int disSequence, String id) {
        // Ignored when the id is the program already playing; once a sequence is pending, later
        // calls do not overwrite it.
        if (!id.equalsIgnoreCase(currentPlayProgramId) && noSubtitleFromDisSequence < 0) {
            Logger.d(TAG, "[" + connId + "] setNoSubtitleFromDisNum: " + disSequence + ", " +id);
            noSubtitleFromDisSequence = disSequence;
        }
    }

    public synchronized void setLanguage(String lang) {
        Logger.d(TAG, "[" + connId + "] setLanguage() -> " + lang);
        // A null language only stops delivery and keeps downloaded cues; a non-null one clears cue
        // state and forces a new download on the next doSomeWork pass.
        if (lang == null) {
            isSubtitleDisabled =  true;
        } else {
            isSubtitleDisabled =  false;
            selectedLanguage = lang;
            lastDownloadSubtitle = null;
            isSubtitleReady = false;
            nextSubtitle = null;
            currentSubtitle = null;
            isNeedDownloadSubtitle = true;
        }
    }

    public synchronized String[] getLanguage() {
        String[] languageArray = new String[currentLanguageList.size()];
        return currentLanguageList.toArray(languageArray);
    }

    public void setSubtitleListener(SubtitleListener subtitleListener) {
        this.subtitleListener = subtitleListener;
    }

    public void setMediaEventListener(o eventListener) {
        mediaEventListener =  eventListener;
        // First media info.
        com.google.android.exoplayer.b.n mediaInfo = disProgramMap.get(-1);
        if (mediaInfo != null) {
            // Removing the -1 entry after forwarding it means setting a listener again does not
            // deliver the first media info twice.
            mediaEventListener.a(mediaInfo);
            disProgramMap.remove(-1);
        }
    }

    public void setPtsTimestampAdjuster(n timestampAdjuster) {
        Logger.d(TAG, "[" + connId + "] setPtsTimestampAdjuster(), " +
                "First timestamp(ms): " + timestampAdjuster.c()/1000);
        // The first adjuster is used at once; later ones wait in order until the playback time
        // reaches their c() value in doSomeWork.
        if (this.timestampAdjuster == null) {
            this.timestampAdjuster = timestampAdjuster;
        } else {
            timestampAdjusterList.add(timestampAdjuster);
        }
    }

    public synchronized void doSomeWork(long timestartUs) {
        // Only once
        if (isOnFirstStart) {
            // Sent once per start (reset sets isOnFirstStart again) and before the timing check,
            // so the listener gets languages even before cues can be timed.
            notifyLanguageUpdate();
            isOnFirstStart = false;
        }

        // No cue can be timed until an adjuster exists and its d() value is not Long.MIN_VALUE.
        if (timestampAdjuster == null || timestampAdjuster.d() == Long.MIN_VALUE) {
            return;
        }

        // Only the head of the queue is checked, so at most one adjuster switch happens per call.
        if (!timestampAdjusterList.isEmpty() && timestampAdjusterList.getFirst().c() <= timestartUs) {
            Logger.d(TAG, "[" + connId + "] switch subtitle timestamp adjuster at position(ms): " + timestartUs/1000);
            // adjust
            timestampAdjuster = timestampAdjusterList.getFirst();
            timestampAdjusterList.removeFirst();
            // Runs before updateCurrentProgram changes currentPlayProgramId, because
            // maybeNotifyMediaEvent only fires when the program id differs from it.
            maybeNotifyMediaEvent(timestampAdjuster.e());
            // No subtitle in new program
            if (noSubtitleFromDisSequence == timestampAdjuster.e()) {
                // Returning here leaves selectedLanguage empty, so nothing is downloaded until
                // setLanguage is called.
                isSubtitleReady = false;
                selectedLanguage = "";
                updateCurrentProgram(noSubtitleFromDisSequence);
                noSubtitleFromDisSequence = -1;
                Logger.d(TAG, "[" + connId + "] no subtitle in new program, discontinuitySequence: " +
                        timestampAdjuster.e());
                return;
            } else {
                updateCurrentProgram(timestampAdjuster.e());
                // Requested even if the program did not change; maybeDownloadSubtitle then skips
                // it when the same program and language were already fetched.
                isNeedDownloadSubtitle = true;
            }
        }

        // Has set timestamp adjuster and subtitle is enabled.
        if (!isSubtitleDisabled) {
            // Try to download new subtitle if needed.
            if (isNeedDownloadSubtitle) {
                maybeDownloadSubtitle();
            }
            if (isSubtitleReady) {
                //Initialize subtitle
                if (subtitle == null) {
                    if (subtitles.isEmpty()) {
                        // Nothing queued: the flag is cleared so cues are not examined again until
                        // another fetch completes.
                        isSubtitleReady = false;
                        Logger.d(TAG, "[" + connId + "] no latest subtitle received, so return, " +
                                "position(ms): " + timestartUs/1000);
                        return;
                    }
                    subtitle = subtitles.getFirst();
                    subtitles.removeFirst();
                }

                // Example: timestartUs 12,500,000 with d() 2,500,000 gives position 10,000, which
                // is compared with cue start and end times.
                long position = (timestartUs - timestampAdjuster.d()) / 1000;
                // Filter
                if ((nextSubtitle == null) && (subtitle != null)) {
                    // Drops cues that ended before the current position, as after a seek forward
                    // or a late fetch; runs only while no cue is waiting.
                    while (!subtitle.isEmpty() && (subtitle.getFirst().endTime < position))
                        subtitle.removeFirst();
                }
                // Choose the first subtitle
                if (nextSubtitle == null) {
                    if (subtitle.isEmpty()) {
                        // All cues used: null makes the next pass take the next queued list, or
                        // clear isSubtitleReady when none is left.
                        subtitle = null;
                        return;
                    }
                    nextSubtitle = subtitle.getFirst();
                    subtitle.removeFirst();
                }
                // Update current subtitle
                if (nextSubtitle != null && nextSubtitle.startTime <= position) {
                    currentSubtitle = nextSubtitle;
                    nextSubtitle = null;
                    isNeedUpdateSubtitle = true;
                }
                // Update subtitle listener
                if (isNeedUpdateSubtitle && subtitleListener != null) {
                    if (currentSubtitle != null) {
                        Logger.verbose(TAG, "currentSubtitle: "+ currentSubtitle.startTime + " -> " + currentSubtitle.endTime +
                                ", position(ms): " + timestartUs/1000 + ", absTime: " + position + ", " + currentSubtitle.getText());
                        // The remaining time is the duration minus how far playback is past the
                        // cue start, minus 30; duration 3000, start 10000, position 10200 gives
                        // 2770.
                        currentSubtitle.duration = currentSubtitle.duration - (position - currentSubtitle.startTime) - 30;
                        subtitleListener.updateSubtitle(currentSubtitle);
                    }
                    // Cleared only when a listener is present, so a cue that became current with
                    // no listener is sent once one is attached.
                    isNeedUpdateSubtitle = false;
                }
            }
        }
    }

    public synchronized void reset() {
        Logger.d(TAG, "[" + connId + "] subtitle-> reset()");
        isSubtitleReady = false;
        isNeedUpdateSubtitle = false;
        isOnFirstStart = true;
        noSubtitleFromDisSequence = -1;
        // Back at -1, the next setDiscontinuitySequence call acts as the first one again.
        lastDiscontinuityNum = -1;

        if (subtitle != null) {
            subtitle.clear();
            subtitle = null;
        }
        if (subtitles != null) {
            subtitles.clear();
        }

        disProgramMap.clear();
        subtitleItemList.clear();
        currentLanguageList.clear();

        subtitleExecutorService.shutdown();
    }

    @Override
    public synchronized void onFetcherComplete(String language, LinkedList<SubtitleCue> list) {
        Logger.d(TAG, "[" + connId + "] subtitle-> onFetcherComplete(), " +
                language + ", select-> " + selectedLanguage + ", " + list.size());
        // Results for a language other than the current selection are dropped, such as a fetch
        // that finished after setLanguage switched languages.
        if (language.equals(selectedLanguage)) {
            if (subtitle != null) {
                // The old list is emptied but kept, so the next doSomeWork pass finds it empty and
                // nulls it, and the pass after that takes the new list.
                subtitle.clear();
            }
            // Queued lists are replaced, not appended, so only the latest fetch is played.
            subtitles.clear();
            subtitles.add(list);
            nextSubtitle = null;
            isSubtitleReady = true;
        }
    }

    @Override
    public void onFetcherFailed(String msg) {
        Logger.e(TAG, "[" + connId + "] subtitle-> onFetcherFailed(), " + msg);
        // Clearing this lets a later download request fetch the same item again.
        lastDownloadSubtitle = null;
        subtitleListener.onSubtitleError(2000);
    }

    /**
     * Matches program id and language ignoring case; an empty list yields false.
     */
    private boolean isSubtitleItemExist(String programId, String language) {
        boolean isExist = false;

        if (!subtitleItemList.isEmpty()) {
            for (SubtitleItem item : subtitleItemList) {
                if (item.id.equalsIgnoreCase(programId) && item.language.equalsIgnoreCase(language)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    private void updateCurrentProgram(int disSequence) {
        com.google.android.exoplayer.b.n mediaInfo = disProgramMap.get(disSequence);

        // Only a real program change resets the selection and cues; a missing entry or the same id
        // (ignoring case) leaves state as is.
        if (mediaInfo != null && mediaInfo.b != null && !mediaInfo.b.equalsIgnoreCase(currentPlayProgramId)) {
            currentPlayProgramId = mediaInfo.b;
            isSubtitleReady = false;
            // The language is cleared because the new program may not offer it; updateLanguageList
            // sends the new choices to the listener.
            selectedLanguage = "";

            // Clear the subtitle of the previous program.
            if (subtitle != null) {
                subtitle.clear();
                subtitle = null;
            }
            updateLanguageList();
            Logger.d(TAG, "[" + connId + "] updateCurrentProgram(), currentPlayProgramId: " + currentPlayProgramId + ", disSequence: " + disSequence);
        }
    }

    private synchronized void updateLanguageList() {
        currentLanguageList.clear();
        // Languages keep the order items were added, with no repeats since addSubtitleItem rejects
        // repeated id and language pairs.
        for (SubtitleItem item : subtitleItemList) {
            if (item.id.equalsIgnoreCase(currentPlayProgramId)) {
                currentLanguageList.add(item.language);
            }
        }
        notifyLanguageUpdate();
    }

    private void notifyLanguageUpdate() {
        if (subtitleListener != null) {
            String[] languageArray = new String[currentLanguageList.size()];
            languageArray = currentLanguageList.toArray(languageArray);
            subtitleListener.updateSubtitleLanguage(languageArray);
        }
    }

    private void maybeNotifyMediaEvent(int programIndex) {
        com.google.android.exoplayer.b.n mediaInfo = disProgramMap.get(programIndex);
        if (mediaEventListener != null && mediaInfo != null && mediaInfo.b != null &&
                !mediaInfo.b.equalsIgnoreCase(currentPlayProgramId)) {
            Logger.d(TAG, "Notify media event, ID: " + mediaInfo.b + ", mediaSequence: " + programIndex);
            mediaEventListener.a(mediaInfo);
        }
    }

    private void maybeDownloadSubtitle() {
        Logger.d(TAG, "[" + connId + "] maybeDownloadSubtitle(), selectedLanguage: " + selectedLanguage);
        isNeedDownloadSubtitle = false;
        // Skips when the last fetched item already matches the program and language; this check is
        // case-sensitive, unlike the loop below.
        if (lastDownloadSubtitle != null && (lastDownloadSubtitle.id.equals(currentPlayProgramId) &&
                lastDownloadSubtitle.language.equals(selectedLanguage)) ) {
            Logger.d(TAG, "Current subtitle has been downloaded, so return. ID: " + currentPlayProgramId);
        } else {
            // Every matching item is submitted, and lastDownloadSubtitle ends on the last match.
            for (SubtitleItem item: subtitleItemList) {
                if (currentPlayProgramId.equalsIgnoreCase(item.id) && selectedLanguage.equalsIgnoreCase(item.language)) {
                    lastDownloadSubtitle = item;
                    startLoadingSubtitle(item.url);
                }
            }
        }
    }

    private void startLoadingSubtitle(String url) {
        Logger.d(TAG, "[" + connId + "] startLoadingSubtitle() -> " + currentPlayProgramId + ", " + selectedLanguage + ", " + url);
        // The fetcher carries the language chosen at submit time, which onFetcherComplete compares
        // with the selection when results return.
        SubtitleFetcher fetcher = new SubtitleFetcher(selectedLanguage, url, this);
        subtitleExecutorService.submit(fetcher);
    }

    /**
     * One subtitle track of a program: id and language identify it, url is what gets fetched, and
     * startDisSequence records the sequence given to addSubtitleItem.
     */
    public static class SubtitleItem {
        public String id;
        public String language;
        public String url;
        public int startDisSequence = 0;

        public SubtitleItem(String id, String language, String url, int startDisSequence) {
            this.id = id;
            this.language = language;
            this.url = url;
            this.startDisSequence = startDisSequence;
        }
    }
}
