/*
 * Serializable holder pairing a fixed key and label with a token and a remembered flag, which
 * setToken always sets together while the getters read them separately.
 */
package com.evrotia.app.activities.model;

import java.io.Serializable;

public class ItemState implements Serializable {
    public final String key;
    public final String label;

    private String token;
    private boolean remembered;

    public ItemState(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public void setToken(String token, boolean remembered) {
        this.token = token;
        this.remembered = remembered;
    }

    public String getToken() {
        return token;
    }

    public boolean isRemembered() {
        return remembered;
    }
}
