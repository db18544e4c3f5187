package com.letv.pp.listener;

/**
 * pp云服务事件处理
 */
public interface ServiceListener {
    /**
     * service连接成功
     */
    void onServiceConnected();

    /**
     * service断开
     */
    void onServiceDisconnected();
}
