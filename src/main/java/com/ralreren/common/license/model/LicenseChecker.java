/*
 * Runs the carrier-state request and turns its status into a call on the listener given at
 * construction. Statuses -1 and 1 call licenseAllowed, and 0 and 2 call licenseDenied. Any other
 * status, a null body or null data, a network error or an empty reply only logs at most, and the
 * listener is not called at all.
 */
package com.ralreren.common.license.model;

import com.ralreren.common.license.api.CarrarStateApi;
import com.ralreren.common.license.callback.LicenseListener;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.volley.callback.ApiCallback;

public class LicenseChecker {

    private String tag = "LicenseManager";
    private TvLogger logger = new TvLogger(tag);
    public LicenseListener listener;

    public LicenseChecker(LicenseListener licenseListener) {
        listener = licenseListener;
    }

    /**
     * 检查license状态
     */
    public void checkLicense() {
        CarrarStateApi.getInstance().getCarrierState(tag, new ApiCallback<CarrarStateBean>() {
            @Override
            public void onResponse(CarrarStateBean obj) {
                handleStatus(obj);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError() {
                logger.debug("request carrier state error");
            }

            @Override
            public void onEmptyData() {
                logger.debug("request carrier state  empty");
            }

            public void handleStatus( CarrarStateBean carrarStateBean) {
                if (carrarStateBean != null && carrarStateBean.data != null) {
                    int flagStatus = carrarStateBean.data.getStatus();
                    // The listener is a public field that may be replaced or set to null after
                    // construction; a null listener skips both the status log line and the call.
                    if (listener != null) {
                        logger.debug("device license flag status by api：" + flagStatus);
                        // A status of 3, for instance, matches neither group, and nothing happens.
                        switch (flagStatus) {
                            case -1:
                            case 1://允许使用
                                listener.licenseAllowed();
                                break;
                            case 0:
                            case 2://不允许使用
                                listener.licenseDenied();
                                break;
                        }
                    }
                }
            }
        });
    }
}
