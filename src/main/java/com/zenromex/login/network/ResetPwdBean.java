/*
 * Adds nothing to LetvResponseBaseBean; it only gives the password-reset reply its own type.
 */
package com.zenromex.login.network;

public class ResetPwdBean extends LetvResponseBaseBean {
}
