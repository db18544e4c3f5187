/*
 * Checked exception that carries the DownloadStatus describing why a download failed, read back
 * through getState.
 */
package com.letv.sdk.upgrade.download;

class DownloadException extends Exception {

    private static final long serialVersionUID = -932043064639205136L;

    private final DownloadStatus state;

    DownloadException(DownloadStatus errorState) {
        state = errorState;
    }

    DownloadStatus getState() {
        return state;
    }

}
