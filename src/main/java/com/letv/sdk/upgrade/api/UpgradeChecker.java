package com.letv.sdk.upgrade.api;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Runs one asynchronous upgrade check. The result reaches the caller only through the callback.
 */
public interface UpgradeChecker {
    void request(UpgradeCallback callback);

    /**
     * 回调接口
     */
    public static interface UpgradeCallback {
        /**
         * 检查升级结果
         *
         * @param statusCode 状态码，成功时为1000
         * @param result     检查升级结果，具体内容请查看{@link com.letv.sdk.upgrade.entity.UpgradeInfo}
         */
        void onResult(int statusCode, UpgradeInfo result);
    }
}
