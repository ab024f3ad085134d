package com.lanrario.datawarehouse.data;

/**
 * A DWH session: one row per user auth (token) the app ran under; its id is the session id the
 * events carry.
 */
public class DwhUserSession {
    private Long id;
    private String auth;

    public DwhUserSession() {
    }

    public DwhUserSession(Long id, String auth) {
        this.id = id;
        this.auth = auth;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
