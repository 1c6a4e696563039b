/*
 * Edits one education entry of a resume and posts it to the server: an existing entry when edu is
 * passed, or a new one when edu is null. afterViews fills the form and binds year-month picker
 * dialogs to the two date fields. Choosing a start date while the end date is blank also fills in
 * a default end date. save validates the fields, uses isSaving to block overlapping posts, and
 * finishes with RESULT_OK on success; field text survives recreation through the saved instance
 * state.
 */
package com.evrotia.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.InstanceStateHelper;
import com.evrotia.app.utils.TextViewValidator;
import com.evrotia.app.utils.TimeUtils;
import com.evrotia.app.utils.UIHelper;
import com.evrotia.app.widgets.wheel.YearMonthWheelView;
import com.evrotia.app.widgets.wheel.YearMonthWheelView_;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_my_edu_detail)
public class MyEduDetailActivity extends BaseActivity {
    @ViewById
    EditText schoolNameText;

    @ViewById
    EditText majorText;

    @ViewById
    TextView startDateText, endDateText;

    /**
     * Sent as the request id only when there is no existing entry id.
     */
    @Extra
    String resumeId;

    /**
     * A null value means a new entry, and the form then starts blank.
     */
    @Extra
    Resume.Entry edu;

    @AfterViews
    void afterViews() {
        if (edu != null) {
            schoolNameText.setText(edu.getOrganization());
            majorText.setText(edu.getSpecialty());
            startDateText.setText(edu.getStartDate());
            endDateText.setText(edu.getEndDate());
        }

        UIHelper.showKeyboardIfFocus(majorText);

        UIHelper.bindDialog(startDateText, new UIHelper.DialogBuilder() {

            @Override
            public void showDialog() {
                final YearMonthWheelView view = YearMonthWheelView_.build(MyEduDetailActivity.this);
                // The wheel starts at the field's current text.
                view.setText(startDateText.getText());
                SimpleDialog dialog = new SimpleDialog(MyEduDetailActivity.this);
                dialog.setTitleText("请选择开始时间");
                dialog.setContentView(view,
                        getResources().getDimensionPixelSize(2131361815));
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                    @Override
                    protected void onAccept() {
                        view.applyToTextView(startDateText, false);
                        // Only a blank end date gets a default, so an end date the user already
                        // chose is never overwritten.
                        if (TextUtils.isEmpty(endDateText.getText().toString())) {
                            try {
                                // The default end date is the start date plus four years in the
                                // same month: the start is parsed back from the field, its year is
                                // raised by 4, and the result is formatted the same way. A parse
                                // or format error goes to ErrorHandler and leaves the end date
                                // blank.
                                Date date = TimeUtils.parseYM(startDateText.getText().toString());
                                date.setYear(date.getYear() + 4);
                                endDateText.setText(TimeUtils.formatYM(date));
                            } catch (Throwable e) {
                                ErrorHandler.handle(e);
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        UIHelper.bindDialog(endDateText, new UIHelper.DialogBuilder() {

            @Override
            public void showDialog() {
                final YearMonthWheelView view = YearMonthWheelView_.build(MyEduDetailActivity.this);
                view.setText(endDateText.getText());

                SimpleDialog dialog = new SimpleDialog(MyEduDetailActivity.this);
                dialog.setTitleText("请选择结束时间");
                dialog.setContentView(view,
                        getResources().getDimensionPixelSize(2131361815));
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                    @Override
                    protected void onAccept() {
                        view.applyToTextView(endDateText, true);
                    }
                });
                dialog.show();
            }
        });

        UIHelper.focusTo(schoolNameText);
    }

    @Click(R.id.saveButton)
    void save() {

        // Checks stop at the first failure: school and major length 2 to 50, both dates non-empty,
        // then isDatePeriod on the start and end pair.
        if (!TextViewValidator.isChineseLengthBetween(schoolNameText, 2, 50) //
                || !TextViewValidator.isChineseLengthBetween(majorText, 2, 50) //
                || !TextViewValidator.notEmpty(startDateText) //
                || !TextViewValidator.notEmpty(endDateText) //
                || !TextViewValidator.isDatePeriod(startDateText, endDateText)) {
            return;
        }

        // Validation runs before this guard, so while a post is pending a tap is still validated
        // but no request is sent.
        if (isSaving)
            return;
        isSaving = true;

        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        // The id is the entry's own id when it has one, otherwise the resume id; an edu whose id
        // is null is sent as new.
        body.put("id", (edu == null || edu.getId() == null) ? resumeId : edu.getId());
        body.put("school_name", schoolNameText.getText().toString().trim());
        body.put("major", majorText.getText().toString().trim());
        body.put("start_date", startDateText.getText().toString().trim());
        body.put("end_date", endDateText.getText().toString().trim());

        AjaxLoader.post(this, this, Urls.resumeEdu(), body, new AjaxLoader.Callback() {

            @Override
            public void onAjaxSuccess(JSONObject json) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void beforeAjax() {

            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
                // Clearing the flag after the request ends lets save work again after a failure.
                isSaving = false;
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
                // The message shows the HTTP status code after a save-failed prefix, and the form
                // keeps its text.
                NetworkAccessor.showMessage(MyEduDetailActivity.this, "保存失败:" + statusCode);
            }
        });
    }


    /**
     * Set in save before posting and cleared in afterAjax.
     */
    private boolean isSaving = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        InstanceStateHelper.saveText(outState, "schoolNameText", schoolNameText);
        InstanceStateHelper.saveText(outState, "majorText", majorText);
        InstanceStateHelper.saveText(outState, "startDateText", startDateText);
        InstanceStateHelper.saveText(outState, "endDateText", endDateText);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so the restored text replaces what afterViews copied
        // from edu.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            InstanceStateHelper.restoreText(savedInstanceState, "schoolNameText", schoolNameText);
            InstanceStateHelper.restoreText(savedInstanceState, "majorText", majorText);
            InstanceStateHelper.restoreText(savedInstanceState, "startDateText", startDateText);
            InstanceStateHelper.restoreText(savedInstanceState, "endDateText", endDateText);
        }

    }
}
