/*
 * Shows the user's resume and sends them on to its editors. reload requests the resume JSON;
 * onJsonLoaded either shows the empty state or parses it into resume and fills the completeness
 * bar, the summary and the section status texts. The edit, preview and import methods read that
 * stored resume and use request code 10013 when resumeId is set, else 10011 or 10014. handleResult
 * then chains to the basic-info editor, reloads or finishes, depending on what came back.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.job.Resume;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.dialog.ImportResumeDialog;
import com.evrotia.app.ui.dialogs.PopupDialog;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeActivity extends JsonRequestActivity {
    /**
     * A non-empty value is passed on to the editors and to import with request code 10013;
     * handleResult clears it on RESULT_OK.
     */
    String resumeId;

    /**
     * Set only by a successful parse, so any method that reads it needs a load to have succeeded
     * first.
     */
    private Resume resume;

    View completenessBar;
    TextView completenessText;
    TextView updateTimeText;
    AnimatedVisibilityLayout footerView;

    View contentView;
    View emptyView;

    TextView nameText;
    TextView summaryText;

    TextView basicStatusText;

    TextView workStatusText;

    TextView eduStatusText;

    ImageView expandIcon;

    /**
     * Joins the filled fields in the order name, sex, age, education, work experience with " | ",
     * or returns "未填写" if none are filled. E.g. sex "男", workExpr "3年", a birth year thirty years
     * back and the rest empty give "男 | 30岁 | 3年工作经验".
     */
    private static String buildSummary(PersonalInfo info) {
        List<CharSequence> texts = new ArrayList<CharSequence>();
        if (!TextUtils.isEmpty(info.getName())) {
            texts.add(info.getName());
        }
        if (!TextUtils.isEmpty(info.getSex())) {
            texts.add(info.getSex());
        }
        if (info.getBirth() > 0) {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            // Birth is treated as a year, so age is only the year difference and ignores month and
            // day.
            int age = year - info.getBirth();
            texts.add(age + "岁");
        }
        if (!TextUtils.isEmpty(info.getEducation())) {
            texts.add(info.getEducation());
        }
        if (!TextUtils.isEmpty(info.getWorkExpr())) {
            // charAt(0) is safe after the empty check; only values that start with a digit get
            // "工作经验" appended.
            if (Character.isDigit(info.getWorkExpr().charAt(0))) {
                texts.add(info.getWorkExpr() + "工作经验");
            } else {
                texts.add(info.getWorkExpr());
            }
        }

        if (texts.size() > 0) {
            return TextUtils.join(" | ", texts);
        } else {
            return "未填写";
        }
    }

    /**
     * Reloads only on RESULT_OK, so a cancelled editor leaves the screen unchanged.
     */
    void onBasicInfoResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    void onWorkExprResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        // 以lastUpdate是否存在为依据，判断是否为空简历。
        if (!json.has("lastUpdate")) {
            showEmptyState();
        } else {
            try {
                // A JSONException here skips the rest of the block and lands in the catch, which
                // logs it and shows a data-error toast without changing any visibility.
                resume = Resume.fromJson(json);

                // 显示完整度内容
                ((LinearLayout.LayoutParams) completenessBar.getLayoutParams()).weight = resume
                        .getProgress();
                // Setting the params again makes the view lay out with the new weight; progress 60
                // gives weight 60 and the text "60%完整度".
                completenessBar.setLayoutParams(completenessBar.getLayoutParams());
                completenessText.setText(resume.getProgress() + "%完整度");
                updateTimeText.setText("更新于 " + resume.getLastUpdate());

                PersonalInfo info = resume.getPersonalInfo();
                if (info == null) {
                    nameText.setText("");
                    summaryText.setText("");
                    basicStatusText.setText("");
                } else {
                    nameText.setText(info.getName());
                    summaryText.setText(buildSummary(info));

                    // Eight fields are checked, and birth counts as empty when it is 0; a single
                    // missing field, e.g. only email, gives count 1 and a blank status.
                    int count = 0;
                    if (TextUtils.isEmpty(info.getName())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getSex())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getEducation())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getWorkExpr())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getPhone())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getEmail())) {
                        count++;
                    }
                    if (TextUtils.isEmpty(info.getIntroduction())) {
                        count++;
                    }
                    if (info.getBirth() == 0) {
                        count++;
                    }

                    // 基本信息中还有未填写的字段时，不显示“完成”
                    if (count > 0) {
                        basicStatusText.setText("");
                    } else {
                        basicStatusText.setText("完成");
                    }
                }

                // Work experience needs a non-empty list to show "完成"; education needs only a
                // non-null object.
                if (resume.getWorkExperiences() != null && resume.getWorkExperiences().size() > 0) {
                    workStatusText.setText("完成");
                } else {
                    workStatusText.setText("");
                }

                if (resume.getEducation() != null) {
                    eduStatusText.setText("完成");
                } else {
                    eduStatusText.setText("");
                }

                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                expandIcon.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                ExceptionUtil.printException(e);
                ToastUtils.showDataError(this);
            }
        }
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        expandIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onRequestError(String url, int errorCode) {
    }

    @Override
    protected void onResultReceived(boolean success) {
        if (!success)
            ToastUtils.showError(this);
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.myResumeUrl());
    }

    void previewResume() {
        ResumePreviewActivity_.createIntentBuilder(this).resume(resume).start();
    }

    private boolean hasResumeId() {
        return !TextUtils.isEmpty(resumeId);
    }

    /**
     * Needs a loaded resume, since it reads its personal info; the request code is 10013 with
     * resumeId and 10011 without.
     */
    void editBasicInfo() {
        if (hasResumeId()) {
            MyBasicInfoActivity_.intentBuilder(this).setBasicInfo(resume.getPersonalInfo())
                    .setResumeId(resumeId)
                    .l(10013);
        } else {
            MyBasicInfoActivity_.intentBuilder(this).setBasicInfo(resume.getPersonalInfo())
                    .l(10011);
        }
    }

    /**
     * The id sent is the personal info's id, not resumeId, so personal info must be non-null.
     */
    void editWorkExpr() {
        MyWorkExprActivity_.newIntentBuilder(this).setResumeId(resume.getPersonalInfo().getId())
                .setExprList(resume.getWorkExperiences()).l(10011);
    }

    void editEduDetail() {
        MyEduDetailActivity_.intentBuilder(this).setResumeId(resume.getPersonalInfo().getId())
                .setEdu(resume.getEducation()).l(10011);
    }

    void import51job() {
        startImport("51job", "前程无忧");
    }

    void import58() {
        startImport("58", "58同城");
    }

    /**
     * Also reached from ResumeImportCallback. jobBoard becomes the source and displayName the
     * source name; a resumeId, if present, goes as the recruitment id with code 10013, and
     * otherwise 10014 is used.
     */
    final void startImport(String jobBoard, String displayName) {
        if (hasResumeId()) {
            ImportResumeActivity_.importResumeIntentBuilder(this)
                    .setSource(jobBoard).setSourceName(displayName)
                    .setRecruitmentId(resumeId)
                    .l(10013);
        } else {
            ImportResumeActivity_.importResumeIntentBuilder(this)
                    .setSource(jobBoard).setSourceName(displayName)
                    .l(10014);
        }
    }

    /**
     * Seeds the editor from Resume.empty() instead of the loaded resume, so it does not read the
     * resume field.
     */
    void editCurrentBasicInfo() {
        if (hasResumeId()) {
            MyBasicInfoActivity_.intentBuilder(this)
                    .setBasicInfo(Resume.empty().getPersonalInfo()).setResumeId(resumeId)
                    .l(10013);
        } else {
            MyBasicInfoActivity_.intentBuilder(this)
                    .setBasicInfo(Resume.empty().getPersonalInfo()).l(10011);
        }
    }

    /**
     * A resultCode of 10001 with a basicInfo extra reopens the basic-info editor (10013) and
     * returns; 10001 without that extra finishes. RESULT_OK sets this screen's result and clears
     * resumeId, then finishes if closeResume is true, reopens the editor if basicInfo came back,
     * or else reloads. Any other code finishes.
     */
    void handleResult(int resultCode, Intent data) {
        if (resultCode == 10001 && data != null) {
            PersonalInfo personalInfo = (PersonalInfo) data.getSerializableExtra("basicInfo");
            if (personalInfo != null) {
                MyBasicInfoActivity_.intentBuilder(this).setResumeId(resumeId)
                        .setBasicInfo(personalInfo)
                        .l(10013);
                return;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            resumeId = null;

            if (data != null) {
                if (data.getBooleanExtra("closeResume", false)) {
                    finish();
                    return;
                } else {
                    PersonalInfo personalInfo = (PersonalInfo) data
                            .getSerializableExtra("basicInfo");
                    if (personalInfo != null) {
                        MyBasicInfoActivity_.intentBuilder(this)
                                .setBasicInfo(personalInfo).setResumeId(resumeId).l(10013);
                        return;
                    }
                }
            }

            reload();
            return;
        }
        finish();
    }

    /**
     * Hides all three views first, so nothing stale shows while the request runs.
     */
    void showLoading() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        expandIcon.setVisibility(View.GONE);
        reload();
    }

    void addDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        dialog.setContentView(ImportResumeDialog.create(this, dialog, new ResumeImportCallback(this)));
        dialog.show();
    }
}
