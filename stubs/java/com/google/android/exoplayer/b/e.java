package com.google.android.exoplayer.b;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for an HLS master playlist: b lists its alternate audio tracks and c its subtitle
 * tracks. The stand-in parser lists none.
 */
public class e extends h {

    public final List<Object> b;
    public final List<Object> c;

    public e(String uri) {
        super(uri);
        b = Collections.emptyList();
        c = Collections.emptyList();
    }
}
