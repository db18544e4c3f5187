/*
 * Returns a server address read from the first line of `files/lds.cfg` in the data directory of
 * the package `com.letv.lepay.ChangeServerAddress`. The file is used only when that package is
 * installed and its signature matches the calling app's. Any exception, such as the package not
 * being found or the file being unreadable, is swallowed and `defaultAddress` is returned
 * unchanged.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ServerAddressResolver {
	public static String getLocalAddress(Context context, String defaultAddress) {
		BufferedReader reader = null;
		try {
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo("com.letv.lepay.ChangeServerAddress", PackageManager.GET_META_DATA);
            File cfg = new File(app.dataDir + "/files/lds.cfg");
			// The file is read only when it exists and the two packages are signed with the same
			// certificate.
			if (cfg.exists() && context.getPackageManager().checkSignatures(context.getPackageName(),
					"com.letv.lepay.ChangeServerAddress") == PackageManager.SIGNATURE_MATCH) {
				reader = new BufferedReader(new FileReader(cfg));
				String line = reader.readLine();
				if(line != null 
						&& (!"".equals(line) && line.startsWith("http://"))
						||line.startsWith("https://")){
					defaultAddress = line;
				}
			}
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		
		return defaultAddress;
	}
}
