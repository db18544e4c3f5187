package com.ralreren.pay.model.action.callback;

/**
 * 提示回调接口
 */
public interface TipDecisionCallback<T> {


    /**
     * 跳转结果  true 则记录本次提示
     *
     * @param tipType 提示类型
     * @param dealType  跳转Type  2,跳转到收银台 0,跳转到图片
     * @return true 则记录本次提示
     */
    public boolean action(String tipType, String dealType, T t);
}
