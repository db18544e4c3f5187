package com.ralreren.pay.model.action.callback;

/**
 * 会员活动获取 callback
 */
public interface ActionResultCallback<T> {

    /**
     * 返回操作结果
     *
     * @param code    结果码
     * @param results 返回值
     */
    public void action(int code, T results);

}
