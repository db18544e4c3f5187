package com.letv.lepaysdk;

/**
 * Chooses the server host in ServerConfig.chooseHost; UK and TW have no branch of their own and
 * use the CN host.
 */
public enum ELePayCountry {

	/**
	 * 国内用户
	 */
	CN,

	/**
	 * 美国用户
	 */
	US,

	/**
	 * 香港用户
	 */
	HK,

	/**
	 * 中华台北用户
	 */
	TW,

	/**
	 * 英国用户
	 */
	UK,

	GUOGUANG
}
