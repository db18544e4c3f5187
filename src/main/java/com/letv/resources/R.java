package com.letv.resources;

/**
 * The login module's resource ids under the names that its code reads (R.color.x, R.id.x, ...).
 * Each nested class takes its numbers from the matching class of ResourceIds, so every id is
 * written once.
 */
public final class R {

    public static final class color extends ResourceIds.ColorIds {
    }

    public static final class dimen extends ResourceIds.DimenIds {
    }

    public static final class id extends ResourceIds.ViewIds {
    }

    public static final class layout extends ResourceIds.LayoutIds {
    }

    public static final class string extends ResourceIds.StringIds {
    }
}
