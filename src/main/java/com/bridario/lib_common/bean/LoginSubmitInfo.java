/*
 * Holds the fields of a login: a token, a yunxinAccid and yunxinToken pair, and the bPhoneAudit
 * flag; the strings start as "" and the flag as false.
 */
package com.bridario.lib_common.bean;

public class LoginSubmitInfo {
    private String token = "";
    private String yunxinAccid = "";
    private String yunxinToken = "";
    private boolean bPhoneAudit;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getYunxinAccid() {
        return yunxinAccid;
    }

    public void setYunxinAccid(String yunxinAccid) {
        this.yunxinAccid = yunxinAccid;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }

    /**
     * The boolean getter prefixes "is" to the field name unchanged, giving isbPhoneAudit.
     */
    public boolean isbPhoneAudit() {
        return bPhoneAudit;
    }

    public void setbPhoneAudit(boolean bPhoneAudit) {
        this.bPhoneAudit = bPhoneAudit;
    }
}
