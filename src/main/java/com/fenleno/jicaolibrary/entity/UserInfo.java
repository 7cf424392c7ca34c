package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/** The signed-in user as the server sends it; sex is "MALE" or "FEMALE". */
public class UserInfo implements Serializable {
    private String sex;
    private String avatar;
    private String realName;

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }
}
