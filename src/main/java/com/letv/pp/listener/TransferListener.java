package com.letv.pp.listener;

/**
 * 传输事件处理
 */
public interface TransferListener {

    /**
     * 传输进度
     *
     * @param percent 进度
     */
    void progress(int percent);

    /**
     * 传输完毕
     *
     * @param done 是否完成
     * @param msg  附带信息
     */
    void completed(boolean done, String msg);

    /**
     * 网络改变
     *
     * @param connectivityType 网络类型
     */
    void networkChanged(int connectivityType);

}
