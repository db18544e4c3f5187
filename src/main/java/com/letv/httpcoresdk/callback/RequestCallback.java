package com.letv.httpcoresdk.callback;

import com.letv.httpcoresdk.task.TaskCallBack;

/**
 * The callback that callers of an HttpTask implement.
 */
public interface RequestCallback extends TaskCallBack {
}
