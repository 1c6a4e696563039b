/*
 * Holds the basic profile part of a résumé parsed from JSON. The id is required and fixed at
 * construction, and every other field gets a default when its key is absent.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfo implements Serializable {

    /**
     * Public final, so it can also be read directly; it is the one field that cannot change after
     * construction.
     */
    public final String id;
    private CharSequence name;
    private CharSequence sex;
    private int birth;
    private CharSequence education;
    private CharSequence workExpr;
    private CharSequence phone;
    private CharSequence email;
    private CharSequence introduction;

    /**
     * Package-private; Resume.empty builds a blank instance through it with a null id, leaving the
     * text fields null and birth 0.
     */
    PersonalInfo(String id) {
        this.id = id;
    }

    public static PersonalInfo fromJson(JSONObject json) throws JSONException {
        // getString throws JSONException if id is missing, so a record without an id fails to
        // parse.
        PersonalInfo basePart = new PersonalInfo(json.getString("id"));
        basePart.name = JsonUtils.getStringOr(json, "name", "");
        // optInt turns a missing or non-numeric birth into 0.
        basePart.birth = json.optInt("birth", 0);
        basePart.sex = JsonUtils.getStringOr(json, "sex", "");
        // The JSON keys "expr" and "edu" feed workExpr and education.
        basePart.workExpr = JsonUtils.getStringOr(json, "expr", "");
        basePart.education = JsonUtils.getStringOr(json, "edu", "");
        basePart.phone = JsonUtils.getStringOr(json, "phone", "");
        basePart.email = JsonUtils.getStringOr(json, "email", "");
        basePart.introduction = JsonUtils.getStringOr(json, "introduction", "");
        return basePart;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getSex() {
        return sex;
    }

    public int getBirth() {
        return birth;
    }

    public CharSequence getEducation() {
        return education;
    }

    public CharSequence getWorkExpr() {
        return workExpr;
    }

    public CharSequence getPhone() {
        return phone;
    }

    public CharSequence getEmail() {
        return email;
    }

    public CharSequence getIntroduction() {
        return introduction;
    }

}
