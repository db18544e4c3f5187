/*
 * Wraps one decoder behind a MediaCodec-style API. For the audio/eac3_joc MIME type it drives a
 * Dolby decoder wrapper, and for any other type it creates a platform MediaCodec by codec name.
 * The choice is made once in the constructor and stored in mimeType, and every method branches on
 * that flag to forward the call to exactly one of the two decoders. On the Dolby path the decoder
 * object is only built inside configure, so configure must run before start, buffer or release
 * calls. Callers otherwise follow the usual MediaCodec order: configure, start, queue and dequeue
 * buffers, then stop or release.
 */
package com.letv.spo.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.view.Surface;

import com.google.android.exoplayer.MediaFormat;
import com.letv.spo.decoder.dolby.DolbyDecoderWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * MediaCodec增强类，audio/eac3_joc 交给 Dolby 解码器处理
 */
@TargetApi(21)
public final class MediaCodecX {
    private static final String TAG = "MediaCodecX";
    private DolbyDecoderWrapper dolbyCodec;
    private android.media.MediaCodec codec;
    /**
     * Decoder selector set once by the constructor: 1 routes every call to the Dolby wrapper, 0 to
     * the platform codec.
     */
    private int mimeType = 0;
    private MediaFormat dolbyformat;
    
    private static final int EVENT_CALLBACK = 1;
    private static final int EVENT_SET_CALLBACK = 2;

    private static final int CB_INPUT_AVAILABLE = 1;
    private static final int CB_OUTPUT_AVAILABLE = 2;
    private static final int CB_ERROR = 3;
    private static final int CB_OUTPUT_FORMAT_CHANGE = 4;
    
    
    public final static String PARAMETER_KEY_VIDEO_BITRATE = "video-bitrate";

    public final static String PARAMETER_KEY_REQUEST_SYNC_FRAME = "request-sync";

    public final static String PARAMETER_KEY_SUSPEND = "drop-input-frames";

    
    /**
     * The buffer flag values equal those of android.media.MediaCodec, so flags passed to or
     * returned by the platform codec can be tested against these constants.
     */
    public static final int BUFFER_FLAG_CODEC_CONFIG = 2;

    /**
     * This indicates that the (encoded) buffer marked as such contains
     * the data for a key frame.
     */
    public static final int BUFFER_FLAG_KEY_FRAME = 1;

    /**
     * This indicated that the output stream has reached the end.
     */
    public static final int BUFFER_FLAG_END_OF_STREAM = 4;

    public static final int BUFFER_FLAG_SYNC_FRAME = 1;
    public static final int CONFIGURE_FLAG_ENCODE = 1;

    public static final int BUFFER_FLAG_INTERPOLATE_FRAME = 1<<5;
    /**
     * Same values as the platform's dequeueOutputBuffer return codes.
     */
    public static final int INFO_TRY_AGAIN_LATER        = -1;
    public static final int INFO_OUTPUT_FORMAT_CHANGED  = -2;
    public static final int INFO_OUTPUT_BUFFERS_CHANGED = -3;
    


   
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
 
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    public static final int CRYPTO_MODE_UNENCRYPTED = 0;

    public static final int CRYPTO_MODE_AES_CTR = 1;


    /**
     * Exact, case-sensitive match on the same MIME string the constructor checks, so callers can
     * learn in advance whether the Dolby path will be taken.
     */
    public static Boolean SupportCodec(String mimeType){
    	
            if ("audio/eac3_joc".equals(mimeType)) {                
                return true;
            } else {
                return false;
            }    	
    }
    
    /**
     * For the Dolby type the codec name is ignored and no platform codec is created, so codec
     * stays null. For other types createByCodecName may throw the declared IOException.
     */
    public MediaCodecX(String codec, String mimeType) throws IOException{
        this.mimeType = 0;
        if ("audio/eac3_joc".equals(mimeType)) {
            this.mimeType = 1;
        } else {
            this.codec = android.media.MediaCodec.createByCodecName(codec);
        }
    }
    
    public final void reset() {
        if (mimeType == 1) {
            if (dolbyCodec != null) {
                dolbyCodec.reset();
            }
        }
    }

    public final void release() {
    	if (mimeType == 1) {
               dolbyCodec.release();
        } else {
               codec.release();
        }
    }
    
    /**
     * On the Dolby path the decoder is built and configured only on the first call, and later
     * calls keep the first format. The surface is used only by the platform codec.
     */
    public void configure(android.media.MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        if (mimeType == 1) {
        	if (dolbyCodec == null){
            	dolbyCodec = new DolbyDecoderWrapper();
            	dolbyCodec.configure(format, crypto, flags);
            }
        } else {
            codec.configure(format, surface, crypto, flags);
        }
    }

    public final void start() {
        if (mimeType == 1) {
            dolbyCodec.start();
        } else {
            codec.start();
        }
    }

    public final void stop() {
        if (mimeType == 1) {
        } else {
            codec.stop();
        }
    }

    public final void flush() {
       if (mimeType == 1) {
            dolbyCodec.flush();
        } else {
            codec.flush();
        }
    }

 
    public final void setVideoScalingMode(int mode) {
        if (mimeType == 1) {
        } else {
            codec.setVideoScalingMode(mode);
        }
    }

    public final ByteBuffer[] getInputBuffers() {
        if (mimeType == 1) {
            return dolbyCodec.getInputBuffers();
        } else {
            return codec.getInputBuffers();
        }
    }

    public ByteBuffer[] getOutputBuffers() {
        if (mimeType == 1) {
            return dolbyCodec.getOutputBuffers();
        } else {
            return codec.getOutputBuffers();
        }
    }

    public final void queueInputBuffer(
    		int index, int offset, int size,
            long presentationTimeUs, int flags) throws CryptoException {
        try {
            if (mimeType == 1) {
            	dolbyCodec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
            } else {
                codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
            }
        } catch (CryptoException e) {
            throw e;
        }
    }


    public final void queueSecureInputBuffer(
    		int index, int offset, MediaCodec.CryptoInfo info,
            long presentationTimeUs, int flags) throws CryptoException {
        try {
            if (mimeType == 1) {
            	dolbyCodec.queueInputBuffer(index, offset, 0, presentationTimeUs, flags);
            } else {
                codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags);
            }
        } catch (CryptoException e) {
            throw e;
        }
    }

    /**
     * The Dolby decoder is polled without the timeout.
     */
    public final int dequeueInputBuffer(long timeoutUs) {
        if (mimeType == 1) {
            return dolbyCodec.dequeueInputBuffer();
        } else {
            return codec.dequeueInputBuffer(timeoutUs);
        }
    }

    public final int dequeueOutputBuffer(
    		MediaCodec.BufferInfo info,
            long timeoutUs) {
        if (mimeType == 1) {
           return dolbyCodec.dequeueOutputBuffer(info, timeoutUs);
        } else {
            return codec.dequeueOutputBuffer(info, timeoutUs);
        }
    }

    /**
     * On the Dolby path render is not forwarded; the buffer is only handed back to the decoder.
     */
    public final void releaseOutputBuffer(int index, boolean render) {
    	if (mimeType == 1) {
               dolbyCodec.releaseOutputBuffer(index);
        } else {
               codec.releaseOutputBuffer(index, render);
        }

    }

    /**
     * renderTimestampNs is likewise dropped on the Dolby path.
     */
    public final void releaseOutputBuffer(int index, long renderTimestampNs) {
    	if (mimeType == 1) {
               dolbyCodec.releaseOutputBuffer(index);
        } else {
               codec.releaseOutputBuffer(index, renderTimestampNs);
        }
    }

    public final android.media.MediaFormat getOutputFormat() {
    	 if (mimeType == 1) {
             return dolbyCodec.getOutputFormat();
         } else {
             return codec.getOutputFormat();
         }
    }

    /**
     * Unchecked exception carrying one of the ERROR_ codes below together with a message. Because
     * it extends RuntimeException, the throws clauses above don't force callers to catch it.
     */
    public static final class CryptoException extends RuntimeException {

        public static final int ERROR_NO_KEY = 1;

        public static final int ERROR_KEY_EXPIRED = 2;

        public static final int ERROR_RESOURCE_BUSY = 3;

        public static final int ERROR_INSUFFICIENT_OUTPUT_PROTECTION = 4;

        public static final int ERROR_SESSION_NOT_OPENED = 5;

        private int mErrorCode;

        public CryptoException(int errorCode, String detailMessage) {
            super(detailMessage);
            mErrorCode = errorCode;
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }

}
