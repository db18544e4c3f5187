package com.letv.pp.listener;

/**
 * 升级监听
 */
public interface UpgradeListener {
    /**
     * 升级开始
     */
    void onUpgradeBegin();

    /**
     * 升级结束
     * @param isOk 是否升级成功
     */
    void onUpgradeEnd(boolean isOk);
}
