/*
 * Receives an AdApi's fetch start and finish; the finish call carries whether any ad can be shown.
 */
package com.ralreren.tv.business.ad;

public interface FetchAdCallback {
    void onStartFetchAd(AdApi adApi);

    void onFinishFetchAd(AdApi adApi, boolean hasAdToShow);
}
