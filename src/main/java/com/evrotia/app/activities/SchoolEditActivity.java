/*
 * Edits one education entry of a resume (school name, major, start and end month) and posts it to
 * the resume education URL. populateFields copies an existing Experience into the widgets when one
 * is given and binds date dialogs to both date fields; the start-date dialog can also fill an
 * empty end date. All four fields survive recreation through matching save and restore keys.
 */
package com.evrotia.app.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.job.Experience;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.BundleTextUtil;
import com.evrotia.app.utils.TextValidator;
import com.evrotia.app.utils.ViewUtils;

public class SchoolEditActivity extends BaseActivity {
    TextView endDateText;
    /**
     * Sent as the entry id when school is null or has no owner id.
     */
    String id;
    EditText majorEdit;
    Experience school;
    EditText schoolNameEdit;
    boolean saving = false;
    TextView startDateText;

    void populateFields() {
        // A null school leaves the widgets as they are.
        if (this.school != null) {
            this.schoolNameEdit.setText(this.school.getOrganization());
            this.majorEdit.setText(this.school.getTitle());
            this.startDateText.setText(this.school.getStartDate());
            this.endDateText.setText(this.school.getEndDate());
        }
        ViewUtils.bindKeyboardOnFocus(this.majorEdit);
        ViewUtils.bindDialogTrigger(this.startDateText, new StartDatePicker(this));
        ViewUtils.bindDialogTrigger(this.endDateText, new EndDateDialogHandler(this));
        ViewUtils.requestFocusSafe(this.schoolNameEdit);
    }

    @Override
    protected void onRestoreInstanceState(Bundle paramBundle) {
        super.onRestoreInstanceState(paramBundle);
        if (paramBundle == null) {
            return;
        }
        BundleTextUtil.restoreTextFromBundle(paramBundle, "schoolNameText", this.schoolNameEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "majorText", this.majorEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "startDateText", this.startDateText);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "endDateText", this.endDateText);
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        BundleTextUtil.saveTextToBundle(paramBundle, "schoolNameText", this.schoolNameEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "majorText", this.majorEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "startDateText", this.startDateText);
        BundleTextUtil.saveTextToBundle(paramBundle, "endDateText", this.endDateText);
    }

    void save() {
        // Every check must pass, in order, and checking stops at the first failure: name and major
        // need 2 to 50, both dates must be present, checkDateRange then compares start with end,
        // and finally no save may already be in flight.
        if ((TextValidator.checkHanCharCount(this.schoolNameEdit, 2, 50)) && (TextValidator.checkHanCharCount(this.majorEdit, 2, 50)) && (TextValidator.checkNotEmpty(this.startDateText)) && (TextValidator.checkNotEmpty(this.endDateText))
                && (TextValidator.checkDateRange(this.startDateText, this.endDateText)) && (!this.saving)) {
            this.saving = true;
            JsonResponseHandler localJsonResponseHandler = new JsonResponseHandler();
            // With a loaded school whose owner id is non-null, that id is sent; otherwise the id
            // field is sent.
            localJsonResponseHandler.put("id", (this.school != null) && (this.school.getOwnerId() != null) ? this.school.getOwnerId() : this.id);
            localJsonResponseHandler.put("school_name", this.schoolNameEdit.getText().toString().trim());
            // major was filled from the entry's title in populateFields, and school_name from its
            // organization.
            localJsonResponseHandler.put("major", this.majorEdit.getText().toString().trim());
            localJsonResponseHandler.put("start_date", this.startDateText.getText().toString().trim());
            localJsonResponseHandler.put("end_date", this.endDateText.getText().toString().trim());
            AjaxLoader.post(this, this, ApiUrls.resumeEduUrl(), localJsonResponseHandler, new SaveResponseCallback(this));
        }
    }
}
