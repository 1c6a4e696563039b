/*
 * Prepares the launch of ImportResumeActivity_ through org.a.a.a.a_2 with three string values:
 * source id, source name and recruitment id. When it holds a fragment, it starts the activity for
 * a result from that fragment. The keys have the same names as the matching fields of
 * ImportResumeActivity.
 */
package com.evrotia.app.activities;

import android.content.Context;

public class ImportResumeActivityBuilder extends org.a.a.a.a_2 {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ImportResumeActivityBuilder(Context context) {
        super(context, ImportResumeActivity_.class);
    }

    /**
     * setSource writes the key sourceId, which is the name of the activity field that chooses the
     * import URL. Each setter casts B's result back to this builder so calls can chain.
     */
    public ImportResumeActivityBuilder setSource(String sourceId) {
        return (ImportResumeActivityBuilder) super.B("sourceId", sourceId);
    }

    public ImportResumeActivityBuilder setSourceName(String sourceName) {
        return (ImportResumeActivityBuilder) super.B("sourceName", sourceName);
    }

    public ImportResumeActivityBuilder setRecruitmentId(String recruitmentId) {
        return (ImportResumeActivityBuilder) super.B("recruitmentId", recruitmentId);
    }

    /**
     * Tries the support fragment, then the platform fragment, and otherwise uses the superclass l.
     */
    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}
