/*
 * Describes one SIM card: IMEI, IMSI, phone number, operator and network type. The operator and
 * network type can be set either from the nested enums or from free strings. The identity getters
 * turn null into an empty string, while hasRequiredFields() checks the raw fields.
 */
package com.letv.tracker.env;

public class SimCard implements Cloneable {

    public static enum Operator {
        CMCC,
        CU;
    }

    public static enum NetworkType {
        LTE;
    }

    private String iMEI;

    private String iMSI;

    private String number;

    private String operator;

    private String networkType;

    public SimCard() {
        // IMEI starts as an empty string, so it fails the required check only after setIMEI(null).
        iMEI = "";
    }

    public void setIMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    public String getIMEI() {
        return iMEI != null ? iMEI : "";
    }

    public void setIMSI(String iMSI) {
        this.iMSI = iMSI;
    }

    public String getIMSI() {
        return iMSI != null ? iMSI : "";
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number != null ? number : "";
    }

    /**
     * Stores the enum's name, e.g. Operator.CU becomes "CU"; a null argument throws here.
     */
    public void setOperator(Operator operator) {
        this.operator = operator.toString();
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType.toString();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * IMSI is not required, and the getters' empty-string defaults do not count here.
     */
    public boolean hasRequiredFields() {
        return iMEI != null && 
               number != null && 
               operator != null && 
               networkType != null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
