package com.zenromex.login.network;

/**
 * Answer to the service-agreement request; callers read only the shared status fields.
 */
public class AgreementBean extends LetvResponseBaseBean {
}
