package com.selterix.android.bean;

/**
 * The logged-in account, as the login, user-info and WeChat calls return it and as it is stored
 * under LOGIN_BEAN. VIP and trial state are the server's: vip_status, vip_end_time and isTry are
 * only ever copied from a reply. Field names are the JSON keys.
 */
public class LoginWXBean {
    private String token;
    private String deviceKey;
    private String tel;
    private String email;
    private String wxid;
    private String wxname;
    private String vip_status;
    private String vip_end_time;
    private String vip_time_limit;
    private String vip_msg;
    private int run_try;
    private String try_time;
    private boolean isTry;
    private boolean success;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getVip_time_limit() {
        return vip_time_limit;
    }

    public void setVip_time_limit(String vip_time_limit) {
        this.vip_time_limit = vip_time_limit;
    }

    public String getVip_msg() {
        return vip_msg;
    }

    public void setVip_msg(String vip_msg) {
        this.vip_msg = vip_msg;
    }

    public int getRun_try() {
        return run_try;
    }

    public void setRun_try(int run_try) {
        this.run_try = run_try;
    }

    public String getTry_time() {
        return try_time;
    }

    public void setTry_time(String try_time) {
        this.try_time = try_time;
    }

    public boolean isTry() {
        return isTry;
    }

    public boolean isSuccess() {
        return success;
    }
}
