/*
 * Checked exception thrown when native Dolby decoding or rendering fails.
 */
package com.letv.spo.decoder.dolby;

public class DolbyDecoderException extends Exception {

    public DolbyDecoderException(String msg)
    {
        super(msg);
    }

}
