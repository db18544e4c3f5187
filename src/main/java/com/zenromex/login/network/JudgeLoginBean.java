package com.zenromex.login.network;

/**
 * Answer to the token check (checkTK); a valid response means the sso token is still good.
 */
public class JudgeLoginBean extends LetvResponseBaseBean {
}
