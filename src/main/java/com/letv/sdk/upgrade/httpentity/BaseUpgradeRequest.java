/*
 * Shared base for the upgrade HTTP tasks. It fixes 10-second connect and read timeouts. It
 * resolves each request's domain manager from a shared pool, keyed by the request's source domain
 * and given the fallback IPs passed in at construction.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import com.letv.httpcoresdk.task.HttpTask;
import com.letv.httpcoresdk.task.TaskCallBack;
import com.letv.httpcoresdk.http.impl.BaseRequest;
import com.letv.httpcoresdk.utils.DomainManager;
import com.letv.httpcoresdk.utils.DomainManagerPool;

public abstract class BaseUpgradeRequest extends HttpTask {

    private String[] mDomainIps;

    public BaseUpgradeRequest(Context context, TaskCallBack taskCallBack, String[] ips) {
        super(context, taskCallBack);
        mDomainIps = ips;
    }

    @Override
    protected int getReadTimeOut() {
        return 1000 * 10;
    }

    @Override
    protected int getConnectTimeOut() {
        return 1000 * 10;
    }

    @Override
    protected DomainManager getHttpDomainManager(BaseRequest baseRequest) {
        return DomainManagerPool.getInstance().getOrCreatManager(baseRequest.getSourceDomain(), mDomainIps);
    }
}
