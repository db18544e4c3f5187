/*
 * Upgrade check request that targets the fixed upgrade.json path on the configured domain and
 * parses the JSON reply into a CommonResponse of UpgradeModel. It takes its fallback IPs and
 * IP-polling flag from UpgradeDomainConfig.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.httpcoresdk.task.TaskCallBack;
import com.letv.httpcoresdk.http.impl.BaseRequest;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class UpgradeRequest extends BaseUpgradeRequest {

    private UpgradeDomainConfig mUpgradeDomain;

    public UpgradeRequest(Context context, UpgradeDomainConfig domain, TaskCallBack taskCallBack) {
        // domain must not be null; its IP list, null unless set, is handed to the domain manager
        // pool.
        super(context, taskCallBack, domain.getUpgradeDomainIps());
        mUpgradeDomain = domain;
    }

    /**
     * 获取请求地址
     */
    @Override
    public BaseRequest getRequestUrl(LetvBaseParameter param) {
        return new RequestUrl(mUpgradeDomain.getUpgradeDomain(), "mobile/app/upgrade.json", param, 8193);
    }


    @Override
    public CommonResponse<UpgradeModel> parseData(String response) throws Exception {
        // The anonymous TypeReference keeps the generic argument, so fastjson can build the nested
        // UpgradeModel type.
        return JSON.parseObject(response, new TypeReference<CommonResponse<UpgradeModel>>() {
        });
    }

    @Override
    protected boolean isNeedIpPolling() {
        return mUpgradeDomain.isNeedIpPolling();
    }


}
