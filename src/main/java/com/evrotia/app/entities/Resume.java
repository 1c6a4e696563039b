/*
 * Models a user's resume as serializable data: a Base block of personal details, a list of work
 * Entry records and one education Entry, plus a last-update text and a progress number. build()
 * makes an empty resume to fill in, while build(JSONObject) parses a server reply through
 * Base.parse, parseWorkExpr and parseEduExpr. The Resume keeps final references, but Entry fields
 * remain settable, so entries can be edited in place.
 */
package com.evrotia.app.entities;

import com.evrotia.app.utils.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Resume implements Serializable {
    /**
     * One dated record used for both work and education history. For work, organization and
     * specialty hold the company and title and desc holds the responsibility; for education they
     * hold the school and major.
     */
    public static final class Entry implements Serializable {
        private CharSequence desc;
        private CharSequence endDate;
        private CharSequence id;
        private CharSequence organization;
        private CharSequence specialty;
        private CharSequence startDate;

        public Entry(CharSequence id) {
            this.id = id;
        }

        /**
         * Shallow copy of all six fields from one entry to another. A null source clears every
         * field of the target, and a null target makes the call do nothing.
         */
        public static void copy(Entry from, Entry to) {
            if (to != null) {
                if (from == null) {
                    to.id = null;
                    to.desc = null;
                    to.organization = null;
                    to.specialty = null;
                    to.startDate = null;
                    to.endDate = null;
                } else {
                    to.id = from.id;
                    to.desc = from.desc;
                    to.organization = from.organization;
                    to.specialty = from.specialty;
                    to.startDate = from.startDate;
                    to.endDate = from.endDate;
                }
            }
        }

        public CharSequence getId() {
            return id;
        }

        public void setId(CharSequence id) {
            this.id = id;
        }

        public CharSequence getDesc() {
            return desc;
        }

        public void setDesc(CharSequence desc) {
            this.desc = desc;
        }

        public CharSequence getOrganization() {
            return organization;
        }

        public void setOrganization(CharSequence organization) {
            this.organization = organization;
        }

        public CharSequence getSpecialty() {
            return specialty;
        }

        public void setSpecialty(CharSequence specialty) {
            this.specialty = specialty;
        }

        public CharSequence getStartDate() {
            return startDate;
        }

        public void setStartDate(CharSequence startDate) {
            this.startDate = startDate;
        }

        public CharSequence getEndDate() {
            return endDate;
        }

        public void setEndDate(CharSequence endDate) {
            this.endDate = endDate;
        }
    }

    public static class Base implements Serializable {
        public final String id;

        private CharSequence name;
        private CharSequence sex;
        private int birth;
        private CharSequence edu;
        private CharSequence expr;
        private CharSequence phone;
        private CharSequence email;
        private CharSequence intro;

        /**
         * Private, so a Base comes only from parse or from build().
         */
        private Base(String id) {
            this.id = id;
        }

        /**
         * The "id" key is required and throws JSONException if missing; every text field defaults
         * to an empty string and birth defaults to 0.
         */
        public static Base parse(JSONObject jb) throws JSONException {
            Base base = new Base(jb.getString("id"));

            base.name = JsonParser.optString(jb, "name", "");
            base.birth = jb.optInt("birth", 0);
            base.sex = JsonParser.optString(jb, "sex", "");
            base.expr = JsonParser.optString(jb, "expr", "");
            base.edu = JsonParser.optString(jb, "edu", "");
            base.phone = JsonParser.optString(jb, "phone", "");
            base.email = JsonParser.optString(jb, "email", "");
            base.intro = JsonParser.optString(jb, "introduction", "");

            return base;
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

        public CharSequence getEdu() {
            return edu;
        }

        public CharSequence getExpr() {
            return expr;
        }

        public CharSequence getPhone() {
            return phone;
        }

        public CharSequence getEmail() {
            return email;
        }

        public CharSequence getIntro() {
            return intro;
        }
    }

    private final Base base;
    private final List<Entry> workExpr;
    private final Entry eduExpr;
    private final CharSequence lastUpdate;
    private final int progress;

    private Resume(Base base, List<Entry> workExpr, Entry eduExpr, CharSequence lastUpdate,
            int progress) {
        this.base = base;
        this.workExpr = workExpr;
        this.eduExpr = eduExpr;
        this.lastUpdate = lastUpdate;
        this.progress = progress;
    }

    /**
     * Empty resume: the base and the education entry have null ids, there are no work entries,
     * lastUpdate is null and progress is 0. Unlike a parsed resume, its education entry is never
     * null.
     */
    public static Resume build() {
        return new Resume(new Base(null), //
                new ArrayList<Resume.Entry>(), //
                new Entry(null), //
                null, //
                0);
    }

    /**
     * progress and base are required and throw when missing. lastUpdate becomes an empty string
     * when absent, and the work and education arrays are optional.
     */
    public static Resume build(JSONObject resume) throws JSONException {
        String lastUpdate = resume.optString("lastUpdate");
        int progress = resume.getInt("progress");
        Base base = Base.parse(resume.getJSONObject("base"));

        List<Entry> workExpr = parseWorkExpr(resume.optJSONArray("work_expr"));
        // The education entry takes the base id as its own id rather than an id from the education
        // data.
        Entry eduExpr = parseEduExpr(base == null ? null : base.getId(), //
                resume.optJSONArray("edu_expr"));

        return new Resume(base, workExpr, eduExpr, lastUpdate, progress);
    }

    /**
     * Reads only the first array element; a missing or empty array returns null, so getEduExpr can
     * be null for a parsed resume.
     */
    private static Entry parseEduExpr(String resumeId, JSONArray array) throws JSONException {
        Entry eduExpr = null;

        if (array != null && array.length() > 0) {
            JSONObject je = array.getJSONObject(0);

            eduExpr = new Entry(resumeId);
            eduExpr.organization = JsonParser.optString(je, "school_name", "");
            eduExpr.specialty = JsonParser.optString(je, "major", "");
            eduExpr.startDate = JsonParser.optString(je, "start_date", "");
            eduExpr.endDate = JsonParser.optString(je, "end_date", "");
        }

        return eduExpr;
    }

    /**
     * Always returns a list, which is empty when the array is missing. Each element must carry an
     * "id", otherwise JSONException aborts the whole parse.
     */
    private static List<Entry> parseWorkExpr(JSONArray array) throws JSONException {
        List<Entry> workExpr = new ArrayList<Resume.Entry>();

        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject jo = array.getJSONObject(i);
                Entry entry = new Entry(jo.getString("id"));

                entry.organization = JsonParser.optString(jo, "company_name", "");
                entry.specialty = JsonParser.optString(jo, "title_name", "");
                entry.startDate = JsonParser.optString(jo, "start_date", "");
                entry.endDate = JsonParser.optString(jo, "end_date", "");
                entry.desc = JsonParser.optString(jo, "responsibility", "");

                workExpr.add(entry);
            }
        }

        return workExpr;
    }

    public Base getBase() {
        return base;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this resume.
     */
    public List<Entry> getWorkExpr() {
        return workExpr;
    }

    public Entry getEduExpr() {
        return eduExpr;
    }

    public CharSequence getLastUpdate() {
        return lastUpdate;
    }

    public int getProgress() {
        return progress;
    }
}
