/*
 * Process-wide singleton that maps a domain key to its DomainManager, so requests sharing a key
 * share one pool and one cursor. getOrCreatManager returns null for a null key or a null or empty
 * array; otherwise it returns the existing manager or creates one from the array. A later call
 * with a different array for the same key still returns the first manager. shutdownPool drops
 * every manager.
 */
package com.letv.httpcoresdk.utils;

import java.util.HashMap;

/**
 * 域名管理池类
 */
public class DomainManagerPool
{
    // 创建一个静态HashMap保存各个request的域名管理对象，让他们实现各自的域名管理
    private static final HashMap<String, DomainManager> sDomainManagerPool = new HashMap<String, DomainManager>();

    final static DomainManagerPool INSTANCE = new DomainManagerPool();

    public static DomainManagerPool getInstance() {
        return INSTANCE;
    }

    // 根据域名获取对应的域名管理类
    public synchronized DomainManager getManager(String domainKey) {
        return sDomainManagerPool != null ? sDomainManagerPool.get(domainKey) : null;
    }

    // 根据对应的request，如果之前没有，就创建一个新的域名管理类
    public synchronized DomainManager getOrCreatManager(String domainKey, String[] domainIps) {
        if (domainKey == null || domainIps == null || domainIps.length == 0 || sDomainManagerPool == null)
        {
            return null;
        }
        DomainManager manager = getManager(domainKey);
        if (manager == null)
        {
            manager = new DomainManager(domainIps);
            sDomainManagerPool.put(domainKey, manager);
        }
        return manager;
    }

    // 是否存在管理对象
    public boolean isExistDomainManager(String domainKey) {
        if (getManager(domainKey) != null)
        {
            return true;
        }
        return false;
    }

    public synchronized void shutdownPool() {
        if (sDomainManagerPool != null)
        {
            sDomainManagerPool.clear();
        }
    }
}
