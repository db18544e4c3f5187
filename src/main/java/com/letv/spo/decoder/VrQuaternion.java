package com.letv.spo.decoder;

/**
 * 提供VR渲染使用的四元数
 */
public interface VrQuaternion {

	/**
	 * @return 当前的插值四元数
	 */
	float[] getPreviousPredict();
	
	/**
	 * @return 初始四元数
	 */
	float[] initDolbyVRenderWXYZ();

}
