package com.letv.lepaysdk.task;

import com.letv.lepaysdk.task.HttpResponse;

/**
 * Class name: TaskCallback
 * 
 * Description: 该类主要用途是:对调用接口进行回调
 *
 */
public interface TaskCallback<T> {;
	/**
	 * Runs before the request starts; onFinish then gets the wrapped result.
	 */
	void onPreExcuete();
	void onFinish(HttpResponse<T> result);
}
