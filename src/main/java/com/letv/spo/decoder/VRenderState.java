/*
 * Lazily created singleton that hands out VR rendering quaternions from a static, process-wide
 * provider. Both getters ask the provider when one is set and otherwise return the shared default
 * array.
 */
package com.letv.spo.decoder;

public class VRenderState {
 
    /**
     * 当前设置的四元数提供者，没有设置时使用默认四元数
     */
    private static VrQuaternion vrQuaternion;

    /**
     * 默认四元数，当没有设置提供者的时候返回
     */
    private static float[] defaultQuaternion = {0.0f,0.0f,0.0f,0.0f};
    
    private static VRenderState instance;

    public static void setQuaternion(VrQuaternion quaternion) {
    	vrQuaternion = quaternion;
    }

    private VRenderState() {
    }

    /**
     * 获取本类的实例
     * @return 本类单例
     */
    public static VRenderState getInstance() {
        // Checked twice so the lock is only taken while no instance exists yet.
        if (instance == null) {
            synchronized (VRenderState.class) {
                if (instance == null) {
                    instance = new VRenderState();
                }
            }
        }
        return instance;
    }

    /**
     * 从持有的提供者中获取到init四元数
     * @return init四元数
     */
    public float[] getinitVRenderWXYZ() {
        // Without a provider the same default array object is returned to every caller, so writing
        // into the result changes what later callers get.
        float res[] = defaultQuaternion;
        if (vrQuaternion != null){
        	res = vrQuaternion.initDolbyVRenderWXYZ();
        }
        return res;
    }

    /**
     * 从持有的提供者中获取到当前的插值四元数
     * @return 当前四元数
     */
    public float[] getVRenderWXYZ() {
        float res[] = defaultQuaternion;
        if (vrQuaternion != null){
        	res = vrQuaternion.getPreviousPredict();
        }
        return res;
    }


}
