package com.letv.sdk.upgrade.download;

/**
 * Enum used to identify the status of the download, especially when the download is in error.
 */
public enum DownloadStatus {
	/**
	 * Records hold name() strings that are read back with valueOf, so keep the names unchanged.
	 */
	READY,
	NETWORK_ABSENT, 
	SPACE_NOT_ENOUGH, 
	URL_INVALID, 
	SERVER_FILE_SIZE_ERROR, 
	NO_RECORD_ERROR, 
	IO_ERROR, 
	IN_PROGRESS, 
	COMPLETED, 
	COMPLETED_MD5_ERROR, 
	PAUSED_BY_USER,
	CHECK_UPGRADE_ERROR
}
