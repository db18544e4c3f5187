/*
 * Holds the QR-login code reply, a guid and QR text, inside a nested Bean created with each
 * instance, so the accessors never meet a null bean.
 */
package com.zenromex.login.network;

public class ObtainCodeBean extends LetvResponseBaseBean {

    private Bean bean = new Bean();

    public String getGuid() {
        return bean.guid;
    }

    public void setGuid(String guid) {
        bean.guid = guid;
    }

    public String getQrText() {
        return bean.qr_text;
    }

    public void setQrText(String qr_text) {
        bean.qr_text = qr_text;
    }

    static class Bean implements java.io.Serializable {
        private String guid;
        private String qr_text;
    }
}
