/*
 * Edits one work-experience entry. The text views show editedEntry, and the sync methods copy each
 * view's text back into it. originalEntry is what delete and save report. Touching either date
 * field opens a date-wheel dialog. Delete goes through a confirmation dialog; save validates the
 * views and posts editedEntry's values. The request listeners clear the saving flag when loading
 * finishes.
 */
package com.evrotia.app.ui.views;

import static com.evrotia.app.utils.TextValidator.checkDateRange;
import static com.evrotia.app.utils.TextValidator.checkHanCharCount;
import static com.evrotia.app.utils.TextValidator.checkNotEmpty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.job.Experience;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.dialog.SimpleDialog;

public class ResumeEntryView extends FrameLayout {

    TextView titleName;

    TextView companyName;

    TextView responsibilityText;

    TextView startDateText;

    TextView endDateText;

    Experience originalEntry;

    Experience editedEntry;

    /**
     * Busy flag: while true, confirmDelete, deleteEntry and saveEntry return without acting; the
     * request listeners set it on load start and clear it on load finish.
     */
    boolean saving = false;

    public ResumeEntryView(Context context) {
        super(context);
    }

    public ResumeEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResumeEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run after the views are bound, since it uses the date views; skipped in edit mode so a
     * layout preview does no wiring.
     */
    void init() {
        if (isInEditMode()) {
            return;
        }
        startDateText.setOnTouchListener(new StartDateTouchListener(this));
        endDateText.setOnTouchListener(new EndDateTouchListener(this));

        refresh();
    }

    /**
     * saveEntry validates the views but sends editedEntry's fields, so text not synced through
     * these methods is checked yet not sent.
     */
    void syncCompanyName() {
        editedEntry.setOrganization(companyName.getText().toString());
    }

    void syncTitleName() {
        editedEntry.setTitle(titleName.getText().toString());
    }

    void syncStartDate() {
        editedEntry.setStartDate(startDateText.getText().toString());
    }

    void syncEndDate() {
        editedEntry.setEndDate(endDateText.getText().toString());
    }

    void syncResponsibility() {
        editedEntry.setResponsibility(responsibilityText.getText().toString());
    }

    public void refresh() {
        // Returns early until views are bound and an entry is set, so setEntries may come before
        // binding; init fills the views afterwards.
        if (companyName == null || editedEntry == null) {
            return;
        }
        companyName.setText(editedEntry.getOrganization());
        titleName.setText(editedEntry.getTitle());
        startDateText.setText(editedEntry.getStartDate());
        endDateText.setText(editedEntry.getEndDate());
        responsibilityText.setText(editedEntry.getResponsibility());
    }

    public void setEntries(Experience original, Experience edited) {
        originalEntry = original;
        editedEntry = edited;
        refresh();
    }

    public void confirmDelete(boolean confirmed, DeleteCallback callback) {
        if (saving) {
            return;
        }

        SimpleDialog dialog = new SimpleDialog(getContext());
        dialog.setCenterContent("确认删除工作经历？");
        dialog.setAcceptCallback(new ConfirmDeleteAction(this, confirmed, callback));
        dialog.show();
    }

    void deleteEntry(DeleteCallback callback) {
        if (saving) {
            return;
        }

        JsonResponseHandler params = new JsonResponseHandler();
        params.put("id", editedEntry.getOwnerId());

        // Set before the loader is created, so a second delete during that time is ignored.
        saving = true;
        AjaxLoader.builder(getContext()).createLoader(getContext(), ApiUrls.deleteResumeExprUrl(), params,
                new DeleteRequestCallback(this, callback));
    }

    public void saveEntry(String resumeId, SaveCallback callback) {
        // The chain stops at the first failing check; the end date must pass checkNotEmpty before
        // checkDateRange compares it with the start.
        if (saving
                || ! checkHanCharCount(companyName, 2, 50)
                || ! checkHanCharCount(titleName, 2, 25)
                || ! checkNotEmpty(startDateText)
                || ! checkNotEmpty(endDateText)
                || ! checkDateRange(startDateText, endDateText)
                || ! checkHanCharCount(responsibilityText, 10, 2000)) {
            return;
        }

        JsonResponseHandler params = new JsonResponseHandler();
        // isEmpty is true for null and "". In that case resume_id is sent, otherwise the entry's
        // id; SaveRequestCallback stores the returned id afterwards.
        if (TextUtils.isEmpty(editedEntry.getOwnerId())) {
            params.put("resume_id", resumeId);
        } else {
            params.put("id", editedEntry.getOwnerId());
        }

        params.put("company_name", editedEntry.getOrganization().toString().trim());
        params.put("title_name", editedEntry.getTitle().toString().trim());
        params.put("start_date", editedEntry.getStartDate().toString().trim());
        params.put("end_date", editedEntry.getEndDate().toString().trim());
        params.put("responsibility", editedEntry.getResponsibility().toString().trim());

        saving = true;
        AjaxLoader.builder(getContext()).createLoader(getContext(), ApiUrls.resumeExprUrl(),
                params, new SaveRequestCallback(this, callback));
    }
}
