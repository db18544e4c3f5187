package com.ralreren.tv.business.ad.display;

/**
 * 广告显示与播放器交互用的回调标记接口。
 */
public interface AdDisplayCallback {
}
