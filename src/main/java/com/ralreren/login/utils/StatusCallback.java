/*
 * Single-method callback that receives an integer status code.
 */
package com.ralreren.login.utils;

public interface StatusCallback {
    void onStatus(int status);
}
