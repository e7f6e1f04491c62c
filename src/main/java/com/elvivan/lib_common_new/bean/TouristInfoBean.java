package com.elvivan.lib_common_new.bean;

/**
 * Tourist login answer (/open/common/user/deviceLogin): the token bound to this device and when
 * it expires.
 */
public class TouristInfoBean {
    private String token;
    private String expire;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
