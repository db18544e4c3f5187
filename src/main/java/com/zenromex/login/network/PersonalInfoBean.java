package com.zenromex.login.network;

/**
 * Answer to the user lookup by uid (getUserByID); callers read only the shared status fields.
 */
public class PersonalInfoBean extends LetvResponseBaseBean {
}
