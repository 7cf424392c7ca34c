package com.fenleno.merchant.sales.voucher.entity;

/** A voucher in the list: its number, state, validity and the service it is for. */
public class NotPass {

    private String num;
    private String state;
    private String time;
    private String msg;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
