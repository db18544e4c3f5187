package com.letv.httpcoresdk.task;

/**
 * Result of one HttpTask, delivered on the main thread.
 */
public interface TaskCallBack {
    /**
     * @param resultCode 结果码
     * @param returnMsg  提示信息
     * @param method     请求方法
     * @param object     解析后的数据，失败时为null
     */
    void callback(int resultCode, String returnMsg, String method, Object object);
}
