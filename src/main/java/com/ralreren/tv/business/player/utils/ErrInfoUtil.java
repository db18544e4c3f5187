/*
 * Turns a numeric player error code into a user-facing message from the app's string resources,
 * logging the code before the lookup.
 */
package com.ralreren.tv.business.player.utils;

import android.content.Context;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;

public class ErrInfoUtil {
	public static String getPlayerErrorInfo(Context context, int errorcode) {
		TvLogger.info("ErrInfoUtil", "PlayerErrorInfo code:" + errorcode);
		// Stays empty when context is null, so a null context always yields an empty string
		// whatever the code.
		String errInfo = "";
		switch (errorcode) {
			// Codes 1 and 2 share one message, as do 4 and 7; both of those pairs' messages are
			// kept as separate cases.
			case 1:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_no_right_local);
				}
				break;
			case 2:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_no_right_local);
				}
				break;
			case 3:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_view_after_login);
				}
				break;
			case 4:
				if (context != null) {
					errInfo = context.getString(R.string.play_bill_id_error);
				}
				break;
			case 5:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_no_right_device);
				}
				break;
			case 6:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_not_support_charge_video);
				}
				break;
			case 7:
				if (context != null) {
					errInfo = context.getString(R.string.play_bill_id_error);
				}
				break;
			// Code 8 has no case of its own and reaches the default message.
			case 9:
				if (context != null) {
					errInfo = context.getString(R.string.ralreren_player_login_again);
				}
				break;
			case 6001:
			case 6002:
				if (context != null) {
					errInfo = context.getString(R.string.play_copyright_error);
				}
				break;
			// Any unlisted code, including negatives and zero, gets the same message as codes 4
			// and 7.
			default:
				if (context != null) {
					errInfo = context.getString(R.string.play_bill_id_error);
				}
				break;
		}
		return errInfo;
	}
}
