package com.zenromex.login.network;

/**
 * Answer to the mobile or email existence check; callers read only the shared status fields.
 */
public class CheckMobBean extends LetvResponseBaseBean {
}
