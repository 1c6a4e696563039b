/*
 * Likeable id-and-name pair that can only be created through fromJson, because the constructor is
 * private; a missing "id" or "name" becomes "". The liked flag is the only mutable state.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public class NamedItem implements Likeable {
    private final String id;
    private final String name;
    /**
     * Not read from JSON; it starts false and only setLiked changes it.
     */
    private boolean liked = false;

    private NamedItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static NamedItem fromJson(JSONObject json) {
        String id = JsonUtils.getStringOr(json, "id", "");
        String name = JsonUtils.getStringOr(json, "name", "");
        return new NamedItem(id, name);
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
