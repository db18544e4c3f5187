/*
 * Callback pair through which a license check reports allowed or denied.
 */
package com.ralreren.common.license.callback;

public interface LicenseListener {

    void licenseAllowed();
    void licenseDenied();
}
