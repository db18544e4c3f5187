package com.zenromex.login.network;

/**
 * Answer to the quick-login request; callers read only the shared status fields.
 */
public class OneStepLoginBean extends LetvResponseBaseBean {
}
