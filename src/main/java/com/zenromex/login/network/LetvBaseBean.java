/*
 * Marker type for response beans that makes them Serializable and satisfies the callback type
 * bounds.
 */
package com.zenromex.login.network;

import java.io.Serializable;

public interface LetvBaseBean extends Serializable {
}
