/*
 * Wraps one native decoding context, loaded from three JNI libraries, behind a small Java API. The
 * constructor creates the context from the sample rate, the channel count and an initial
 * four-float array read from the shared VRenderState. decode runs the native decode step on the
 * input and then the native render step into the caller's output buffer, using the current array
 * from VRenderState. reset and close act on the same context handle.
 */
package com.letv.spo.decoder.dolby;

import com.letv.spo.decoder.MediaCodecX;
import com.letv.spo.decoder.VRenderState;

import java.nio.ByteBuffer;

public class DolbyDecoder {

    private static final String TAG = "DolbyDecoder";

    static {
        // The libraries are loaded once, when the class is initialized, so a missing library fails
        // before any instance is built.
        System.loadLibrary("dolbyJNI");
        System.loadLibrary("BaseAudioDecoder");
        System.loadLibrary("ARenderer");
    }

    private static final int CUSHION_BUFFER_SIZE = 10 * 1024;

    private ByteBuffer     cushion;

    /**
     * Handle returned by dolbyInit and passed to every native call; a zero handle makes the
     * constructor throw, so every built instance holds a nonzero one.
     */
    private final long     nativeDecoderContext;

    private native long    dolbyInit(int sampleRate, int channel, float[] YPRArray,
                               float[] WXYZArray, int iGainModeNF);

    private native int     dolbyDecode(long context, ByteBuffer head, int size);

    private native int     dolbyVRender(long context, ByteBuffer out, int size, float[] WXYZArray,
                                int iGainModeNF);

    private native void    dolbyClose(long context);

    private native void    dolbyReset(long context);

    private native void    dolbyDecodeWrite(ByteBuffer out, int size);
    /**
     * Shared singleton: read once at construction for the initial array and again on every decode
     * call for the current one.
     */
    private VRenderState vrQuaternion = VRenderState.getInstance();
    public DolbyDecoder(int sampleRate, int channelCount) throws MediaCodecX.CryptoException {
        float[] YPRArray = {0.5f, 0.5f, 0.5f, -0.5f};
        float[] WXYZArray = vrQuaternion.getinitVRenderWXYZ();
        // A null array is replaced with four zeros, so the native side always receives four
        // elements.
        if(WXYZArray == null){
            WXYZArray = new float[]{0f, 0f, 0f, 0f};
        }
        nativeDecoderContext = dolbyInit(sampleRate, channelCount, YPRArray, WXYZArray, 1);
        if (nativeDecoderContext == 0) {
            // There's no way the decoder is going to work.
            throw new MediaCodecX.CryptoException(3,
                    "failed to initialize dolby decoder");
        }

    }

    public int decode(ByteBuffer inputBuffer, int size, ByteBuffer outputBuffer,int bufferSize) throws DolbyDecoderException {

        int decodeSize = dolbyDecode(nativeDecoderContext, inputBuffer, size);
        // A negative native result aborts before rendering, so the output buffer is not written
        // for that input.
        if (decodeSize < 0) {
            throw new DolbyDecoderException(" dolby decoder  failed");
        }
        float[] WXYZArray = vrQuaternion.getVRenderWXYZ();
        if(WXYZArray == null){
            WXYZArray = new float[]{0f, 0f, 0f, 0f};
        }
        // The value returned to the caller comes from dolbyVRender, not from dolbyDecode.
        decodeSize = dolbyVRender(nativeDecoderContext, outputBuffer, bufferSize, WXYZArray, 1);
        dolbyDecodeWrite(outputBuffer,decodeSize);
        if (decodeSize < 0) {
            throw new DolbyDecoderException(" dolby vrender  failed");
        }

        return decodeSize;
    }
    public void decodewrite(ByteBuffer outputBuffer,int bufferSize){
        dolbyDecodeWrite(outputBuffer,bufferSize);
    }

    public void close() {
        dolbyClose(nativeDecoderContext);
    }

    public void reset() {
        dolbyReset(nativeDecoderContext);
    }

}
