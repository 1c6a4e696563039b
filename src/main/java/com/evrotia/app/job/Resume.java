/*
 * Assembles a résumé from one JSON object: "base" becomes PersonalInfo, each "work_expr" entry
 * becomes an Experience, and only the first "edu_expr" entry becomes the education record.
 * fromJson drives the two private parsers and hands the results to the private constructor, while
 * empty builds a blank résumé instead. The fields are final, but the list and the Experience
 * objects they point to stay mutable.
 */
package com.evrotia.app.job;

import com.evrotia.app.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Resume implements Serializable {

    private final PersonalInfo personalInfo;
    /**
     * Raw list holding Experience objects; its getter returns this same list, so changes made by
     * callers show up here.
     */
    private final List workExperiences;
    private final Experience education;
    private final CharSequence lastUpdate;
    private final int progress;

    private Resume(PersonalInfo personalInfo, List workExperiences,
        Experience education, CharSequence lastUpdate, int progress) {
        this.personalInfo = personalInfo;
        this.workExperiences = workExperiences;
        this.education = education;
        this.lastUpdate = lastUpdate;
        this.progress = progress;
    }

    public static Resume fromJson(JSONObject json) throws JSONException {
        // lastUpdate uses optString and is empty when absent, while progress and base are required
        // and throw JSONException when missing.
        String lastUpdate = json.optString("lastUpdate");
        int progress = json.getInt("progress");
        PersonalInfo personalInfo = PersonalInfo.fromJson(json.getJSONObject("base"));
        List workExperiences = parseWorkExperiences(json.optJSONArray("work_expr"));
        // The education entry takes the personal info id as its owner id.
        Experience education = parseEducation(personalInfo == null ? null : personalInfo.getId(),
            json.optJSONArray("edu_expr"));
        return new Resume(personalInfo, workExperiences, education, lastUpdate, progress);
    }

    private static Experience parseEducation(String ownerId, JSONArray json)
        throws JSONException {
        Experience education = null;
        // A null or empty array gives null education. empty() instead supplies an Experience with
        // null fields, so callers see both shapes.
        if (json != null && json.length() > 0) {
            // Entries after index 0 are ignored. The school name goes into organization and the
            // major into title, and responsibility stays null.
            JSONObject item = json.getJSONObject(0);
            education = new Experience(ownerId);
            education.setOrganization(JsonUtils.getStringOr(item, "school_name", ""));
            education.setTitle(JsonUtils.getStringOr(item, "major", ""));
            education.setStartDate(JsonUtils.getStringOr(item, "start_date", ""));
            education.setEndDate(JsonUtils.getStringOr(item, "end_date", ""));
        }
        return education;
    }

    private static List parseWorkExperiences(JSONArray json) throws JSONException {
        List exps = new ArrayList();
        // A missing array gives an empty list, never null. Each entry must be an object with an
        // id, which becomes its owner id; otherwise getJSONObject or getString throws and the
        // whole parse fails.
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Experience exp = new Experience(item.getString("id"));
                exp.setOrganization(JsonUtils.getStringOr(item, "company_name", ""));
                exp.setTitle(JsonUtils.getStringOr(item, "title_name", ""));
                exp.setStartDate(JsonUtils.getStringOr(item, "start_date", ""));
                exp.setEndDate(JsonUtils.getStringOr(item, "end_date", ""));
                exp.setResponsibility(JsonUtils.getStringOr(item, "responsibility", ""));
                exps.add(exp);
            }
        }
        return exps;
    }

    /**
     * Blank instance: PersonalInfo with a null id, an empty list, an Experience with a null owner,
     * a null lastUpdate and progress 0.
     */
    public static Resume empty() {
        return new Resume(
            new PersonalInfo(null),
            new ArrayList(),
            new Experience(null),
            null,
            0);
    }

    public int getProgress() {
        return progress;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public List getWorkExperiences() {
        return workExperiences;
    }

    public Experience getEducation() {
        return education;
    }

    public CharSequence getLastUpdate() {
        return lastUpdate;
    }

}
