package com.fenleno.jicaolibrary.network.entity;

/**
 * The user's editable profile: avatar, real name and sex.
 */
public class UpdataUserRequest {
    private String avatar;
    private String realName;
    private String sex;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
