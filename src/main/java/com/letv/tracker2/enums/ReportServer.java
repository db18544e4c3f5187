package com.letv.tracker2.enums;

/**
 * The report server set on AgnesConfig. PROD sends to the server of the tracker's area or
 * operator (Area.getUrl, CrOpr.getUrl).
 */
public enum ReportServer {
	/**
	 * PROD is the only constant, so every configuration resolves to it.
	 */
	PROD;
}
