/*
 * Tracks a pool of alternative domains or IPs for one endpoint, with a cursor used for retries.
 * getNextDomain copies the constructor array into a list on first use and returns the entry at the
 * cursor, or null once the cursor passes the end. pointNextDomain advances the cursor, and
 * setAvailableDomain moves a working domain to the front and resets the cursor so that
 * getFirstAvailableDomain returns it. Before the first getNextDomain there is no list, so the
 * other methods do nothing or return null.
 */
package com.letv.httpcoresdk.utils;

import com.letv.httpcoresdk.http.HttpLog;

import java.util.ArrayList;

/**
 * 域名管理类，各个不同的域名或者IP对应一个DomainManager
 *
 */
public class DomainManager
{
    // 用于保存和逐次推进域名池
    private volatile ArrayList<String> mList;
    // 保存域名池的数组
    private final String[] mDomainIps;
    // 当前可用的域名
    private String mDomainIp;
    // 当前的域名在域名池的位置
    private int mCurrentIpPos = 0;

    // 构造函数
    public DomainManager(String[] mDomainIps) {
        this.mDomainIps = mDomainIps;
    }

    public void initCurrentIpPos()
    {
        mCurrentIpPos = 0;
    }

    // 设置当前可用的域名
    public synchronized void setAvailableDomain(String domain)
    {
        // 如果当前保存的域名和参数中域名不相等，说明地址变了，将新地址存入mDomainIp并设为第一位
        if (mDomainIp == null || !mDomainIp.equals(domain))
        {
            if (mList != null)
            {
                mCurrentIpPos = 0;
                mDomainIp = domain;
                mList.remove(domain);
                mList.add(0, domain);
            }
        }
    }

    // 向前推进域名池
    public void pointNextDomain(String domain)
    {
        if (mList != null)
        {
            // The cursor moves only when the failed domain is the current one, so two failures
            // reported for the same domain cannot skip an untried entry; e.g. pool [a,b,c] at 0,
            // two failures for a leave the cursor at 1.
            if (mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domain)) {
                mCurrentIpPos++;
                HttpLog.d("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " +
                        (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
            }
        }
    }

    // 获取下一个可用域名，如果没到域名池的尾部，返回当前域名，如果到了尾部，返回null
    public String getNextDomain()
    {
        String nextDomain = null;
        if (mDomainIps != null)
        {
            if (mList == null)
            {
                // 防多线程
                synchronized (DomainManager.class) {
                    // 下面是将域名数组加到ArrayList里面
                    if (mList == null)
                    {
                        ArrayList<String> list = new ArrayList<String>();
                        for (String ip : mDomainIps)
                        {
                            list.add(ip);
                        }
                        mList = list;
                    }
                }
            }

            if (mList.size() > mCurrentIpPos)
            {
                nextDomain = mList.get(mCurrentIpPos);
            }
        }

        return nextDomain;
    }

    // 获取域名池的第一个域名，其实就是最后一次保存的可用域名
    public String getFirstAvailableDomain()
    {
        String firstDomain = mList != null && mList.size() > 0 ? mList.get(0) : null;

        return firstDomain;
    }
}
