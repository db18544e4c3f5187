package com.letv.lepaysdk.task;

/**
 * Outcome of one cashier request handed to TaskCallback.onFinish: whether it worked, its result
 * and, when it did not, a description for the user.
 */
public class HttpResponse<T> {

    /**
     * False by default, so a response whose code was never set reads as failed.
     */
    private boolean resultCode;
    private T result;
    private String desc;

    public boolean isOk() {
        return resultCode;
    }

    public void setResultCode(boolean resultCode) {
        this.resultCode = resultCode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * CashierRequester sets this only on failure; it stays null on success.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "HttpResponse [ok=" + resultCode + ", result=" + result + ", desc=" + desc + "]";
    }
}
