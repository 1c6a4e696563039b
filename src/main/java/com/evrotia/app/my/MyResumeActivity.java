/*
 * Shows the signed-in user's resume summary and routes each edit or import to its own screen.
 * afterViews hides every box and calls reload, which requests the resume; onAjaxSuccess either
 * shows the import box (no resume yet) or fills the profile box from the parsed Resume. Edit
 * screens are started for a result, and a RESULT_OK from them triggers reload, so the summary is
 * always rebuilt from the server. When recruitmentId is set the screen runs in send-resume mode,
 * and the id is passed on to the launched screens.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.ui.dialogs.PopupDialog;
import com.evrotia.app.dialogs.ImportResumeView;
import com.evrotia.app.dialogs.ImportResumeView_;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyResumeActivity extends AjaxBaseActivity {

    private Resume resume;

    TextView workStateText;
    TextView eduStateText;
    TextView basicInfoStateText;
    TextView completeRateText;

    View importBox;

    View profileBox;

    ImageView showImportDialogBtn;

    TextView headline;

    TextView secondary;

    TextView lastUpdateText;

    LoadingView loadingProgressbar;

    View completeRateBar;

    String recruitmentId;

    /**
     * Joins the non-empty parts of the basic info with " | ", or returns the placeholder when
     * nothing is filled in. Birth is treated as a year: the age shown is the current calendar year
     * minus it, and a birth of 0 or less is left out. An experience string that starts with a
     * digit, such as "3年", gets a suffix appended ("3年工作经验"); one that does not is shown as is.
     */
    private static String getBaseInfoState(Resume.Base resume) {
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        if (!TextUtils.isEmpty(resume.getName())) {
            items.add(resume.getName());
        }
        if (!TextUtils.isEmpty(resume.getSex())) {
            items.add(resume.getSex());
        }
        if (resume.getBirth() > 0) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            items.add((year - resume.getBirth()) + "岁");
        }
        if (!TextUtils.isEmpty(resume.getEdu())) {
            items.add(resume.getEdu());
        }
        if (!TextUtils.isEmpty(resume.getExpr())) {
            if (Character.isDigit(resume.getExpr().charAt(0))) {
                items.add(resume.getExpr() + "工作经验");
            } else {
                items.add(resume.getExpr());
            }
        }
        return items.size() > 0 ? TextUtils.join(" | ", items) : "未填写";
    }

    /**
     * Send-resume mode depends only on whether recruitmentId is non-empty, so clearing it to null
     * switches every later launch back to the plain edit flow.
     */
    private boolean isSendResumeMode() {
        return !TextUtils.isEmpty(recruitmentId);
    }

    void importFrom51() {
        importResume("51job", "前程无忧");
    }

    void importFrom58() {
        importResume("58", "58同城");
    }

    /**
     * In send-resume mode the import screen also receives recruitmentId and is started with
     * request code 10013; otherwise it uses 10014 and carries only the source id and display name.
     */
    private void importResume(String id, String name) {
        if (isSendResumeMode()) {
            ImportResumeActivity_
                    .intent(this)
                    .sourceId(id)
                    .sourceName(name)
                    .recruitmentId(recruitmentId)
                    .startForResult(10013);
        } else {
            ImportResumeActivity_.intent(this)
                    .sourceId(id)
                    .sourceName(name)
                    .startForResult(10014);
        }
    }

    void on_IMPORT_RESUME(int resultCode) {
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * A result code of 10001 that carries a basicInfo extra reopens the basic-info screen in
     * send-resume mode with that data. Any other RESULT_OK clears recruitmentId and passes
     * RESULT_OK up to this screen's caller. It then finishes when closeResume is set, opens basic
     * info when basicInfo is present, and reloads otherwise. Every other result code finishes this
     * screen.
     */
    void on_SEND_RESUME(int resultCode, Intent intent) {
        if (resultCode == 10001
                && intent != null) {
            Resume.Base resume = (Resume.Base) intent.getSerializableExtra("basicInfo");
            if (resume != null) {
                MyBasicInfoActivity_
                        .intent(this)
                        .recruitmentId(recruitmentId)
                        .resume(resume)
                        .startForResult(10013);
                return;
            }
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            recruitmentId = null;
            if (intent != null) {
                boolean closeResume = intent.getBooleanExtra("closeResume", false);
                if (closeResume) {
                    finish();
                } else {
                    Resume.Base resume = (Resume.Base) intent.getSerializableExtra("basicInfo");
                    if (resume != null) {
                        MyBasicInfoActivity_
                                .intent(this)
                                .resume(resume)
                                .recruitmentId(recruitmentId)
                                .startForResult(10013);
                    } else {
                        reload();
                    }
                }
            } else {
                reload();
            }
        } else {
            finish();
        }
    }

    /**
     * Assumes resume has already been loaded by onAjaxSuccess, since resume.getBase() is read
     * directly.
     */
    void basicInfoButton() {
        if (isSendResumeMode()) {
            MyBasicInfoActivity_
                    .intent(this)
                    .resume(resume.getBase())
                    .recruitmentId(recruitmentId)
                    .startForResult(10013);
        } else {
            MyBasicInfoActivity_
                    .intent(this)
                    .resume(resume.getBase())
                    .startForResult(10011);
        }
    }

    /**
     * The dialog's callback forwards the chosen source to importResume, so picking a source in the
     * popup follows the same mode-dependent launch as the fixed 51/58 buttons.
     */
    void showImportDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        ImportResumeView view = ImportResumeView_.build(this, dialog,
                new ImportResumeView.Callback() {
                    @Override
                    public void importResume(String sourceId, String sourceName) {
                        MyResumeActivity.this.importResume(sourceId, sourceName);
                    }
                });
        dialog.setContentView(view);
        dialog.show();
    }

    void previewResume() {
        ResumePreviewActivity_.intent(this).resume(resume).start();
    }

    void workButton() {
        MyWorkExprActivity_
                .intent(this)
                .resumeId(resume.getBase().getId())
                .exprList(resume.getWorkExpr())
                .startForResult(10011);
    }

    void eduButton() {
        MyEduDetailActivity_
                .intent(this)
                .resumeId(resume.getBase().getId())
                .edu(resume.getEduExpr())
                .startForResult(10011);
    }

    /**
     * Starts basic-info editing from an empty Resume.build() base instead of the loaded resume,
     * for a user who has no resume yet.
     */
    void createResumeButton() {
        if (isSendResumeMode()) {
            MyBasicInfoActivity_
                    .intent(this)
                    .resume(Resume.build().getBase())
                    .recruitmentId(recruitmentId)
                    .startForResult(10013);
        } else {
            MyBasicInfoActivity_
                    .intent(this)
                    .resume(Resume.build().getBase())
                    .startForResult(10011);
        }
    }

    void onEditInfoResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * Hides all three areas until the first response decides whether the import box or the profile
     * box is shown.
     */
    void afterViews() {
        importBox.setVisibility(View.GONE);
        profileBox.setVisibility(View.GONE);
        showImportDialogBtn.setVisibility(View.GONE);
        reload();
    }

    @Override
    public void reload() {
        ajax(Urls.getResume());
    }

    private void showImportBox() {
        importBox.setVisibility(View.VISIBLE);
        profileBox.setVisibility(View.GONE);
        showImportDialogBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) {
        // A response without "lastUpdate" is taken to mean no resume exists, so only the import
        // box is shown and resume is left unchanged.
        if (!json.has("lastUpdate")) {
            showImportBox();
            return;
        }
        try {
            resume = Resume.build(json);
            // The completeness bar's layout weight is set to the progress value, so the bar's
            // width follows the resume's completeness.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) completeRateBar.getLayoutParams();
            params.weight = resume.getProgress();
            completeRateBar.setLayoutParams(completeRateBar.getLayoutParams());
            completeRateText.setText(resume.getProgress() + "%完整度");
            lastUpdateText.setText("更新于 " + resume.getLastUpdate());

            Resume.Base base = resume.getBase();
            if (base == null) {
                headline.setText("");
                secondary.setText("");
                basicInfoStateText.setText("");
            } else {
                headline.setText(base.getName());
                secondary.setText(getBaseInfoState(base));
                // Counts empty fields among eight basic-info checks: name, sex, edu, expr, phone,
                // email, intro and birth, with birth counted as empty at 0. The "完成" mark appears
                // only when the count is 0, so a single missing email leaves the label blank.
                int incompleteFields = 0;
                if (TextUtils.isEmpty(base.getName())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getSex())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getEdu())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getExpr())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getPhone())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getEmail())) {
                    incompleteFields += 1;
                }
                if (TextUtils.isEmpty(base.getIntro())) {
                    incompleteFields += 1;
                }
                if (base.getBirth() == 0) {
                    incompleteFields += 1;
                }
                basicInfoStateText.setText(incompleteFields > 0 ? "" : "完成");
            }

            // Work experience counts as done only when the list has at least one entry, while
            // education counts as done whenever its value is non-null.
            workStateText.setText(resume.getWorkExpr() != null && resume.getWorkExpr().size() > 0 ? "完成" : "");
            eduStateText.setText(resume.getEduExpr() != null ? "完成" : "");

            importBox.setVisibility(View.GONE);
            profileBox.setVisibility(View.VISIBLE);
            showImportDialogBtn.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            NetworkAccessor.showBadNetwork(this);
        }

    }

    @Override
    protected void onAjaxFailure(String url, int status) {

    }

    /**
     * Runs after both success and failure, so the loading indicator is hidden either way.
     */
    @Override
    protected void onAfterAjax(boolean success) {
        NetworkAccessor.hideLoading(this);
    }
}
