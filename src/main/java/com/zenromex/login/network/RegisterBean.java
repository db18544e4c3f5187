package com.zenromex.login.network;

/**
 * Answer to the registration request (reg); callers read only the shared status fields.
 */
public class RegisterBean extends LetvResponseBaseBean {
}
