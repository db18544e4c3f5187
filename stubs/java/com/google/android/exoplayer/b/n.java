package com.google.android.exoplayer.b;

/**
 * A media event carried in a stream: playlist version, program id, ad flag, ad duration and
 * player arguments.
 */
public class n {

    public int a;
    public String b;
    public int c;
    public long d;
    public String e;
}
