// Stand-in for the maker's framework result object (com.techCoLtd.framework, not served); status 20 means success.
package com.techCoLtd.framework.vo;

public class ReturnMsg {

    public static final int SUCCESS = 20;
    public static final int FAIL = 50;

    private final int status;
    private final String msg;

    public ReturnMsg(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
