package com.ralreren.common.scaleview.recyclerview;

/**
 * The player view's name for {@link OnInterceptListener}: the same key-event hook.
 */
public interface InterceptListener extends OnInterceptListener {
}
