/*
 * Base for entities built from a JSONObject; this constructor reads nothing itself.
 */
package com.evrotia.app.entities;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEntity {
    public JsonEntity(JSONObject obj) throws JSONException {}
}
