package com.zenromex.login.network;

/**
 * Answer to a profile update; callers read only the shared status fields.
 */
public class UpdateUserInfoBean extends LetvResponseBaseBean {
}
