/*
 * Converts between SDK ad elements and AdItemPack wrappers one to one, in list order; a null list
 * gives null and an empty list gives an empty list. Unpacking returns the original SDK objects the
 * wrappers hold.
 */
package com.ralreren.tv.business.ad.util;

import com.ralreren.tv.business.ad.model.AdItemPack;
import com.letv.ads.bean.AdElementMime;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
	public static List<AdItemPack> packAdList(List<AdElementMime> adsOld) {
		List<AdItemPack> ret = null;
		if (adsOld != null) {
			ret = new ArrayList<AdItemPack>(adsOld.size());
			for (AdElementMime ad : adsOld) {
				AdItemPack adNew  = new AdItemPack(ad);
				ret.add(adNew);
			}
		}

		return ret;
	}

	public static List<AdElementMime> unPackAdList(List<AdItemPack> adListNew) {
		List<AdElementMime> ret = null;
		if (adListNew != null) {
			ret = new ArrayList<AdElementMime>(adListNew.size());
			for (AdItemPack ad : adListNew) {
				ret.add(ad.getAdItem());
			}
		}

		return ret;
	}
}
