package com.zenromex.login.network;

/**
 * Answer to getUserByCode: the user that a login code stands for; callers read only the shared
 * status fields.
 */
public class LoginCodeUserBean extends LetvResponseBaseBean {
}
