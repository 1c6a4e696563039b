/*
 * Renders a read-only preview of a Resume. setupView fills the personal header, one inflated row
 * per work experience with dividers between them, and a single education row, and hides each part
 * whose data is missing. resume must be set before setupView runs because it is read without a
 * null check.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.Experience;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.job.Resume;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class ResumePreviewActivity extends BaseActivity {
    Resume resume;

    TextView nameView;
    TextView summaryView;
    TextView phoneView;
    TextView emailView;
    TextView addressView;

    LinearLayout experienceContainer;
    TextView educationView;
    TextView educationDetailView;

    LinearLayout educationRow;

    LinearLayout addressRow;

    void setupView() {
        PersonalInfo personalInfo = resume.getPersonalInfo();
        // When personalInfo is null, the name, summary and contact views keep their layout
        // defaults.
        if (personalInfo != null) {
            nameView.setText(personalInfo.getName());
            // The summary joins sex, age, education and work experience with a separator, and each
            // part after sex is added only when it is present.
            String summary = personalInfo.getSex().toString();
            // Age is the current calendar year minus the birth value, ignoring month and day, and
            // a birth value of 0 or less skips the age.
            if (personalInfo.getBirth() > 0) {
                summary += "丨"
                        + (Calendar.getInstance().get(Calendar.YEAR) - personalInfo
                                .getBirth()) + "岁";
            }

            if (!TextUtils.isEmpty(personalInfo.getEducation())) {
                summary += "丨" + personalInfo.getEducation();
            }

            if (!TextUtils.isEmpty(personalInfo.getWorkExpr())) {
                // A value that starts with a digit, such as 3-5, gets the work-experience suffix
                // added. Text that starts any other way is shown as given.
                if (Pattern.compile("^\\d").matcher(personalInfo.getWorkExpr()).find())
                    summary += "丨" + personalInfo.getWorkExpr() + "工作经验";
                else summary += "丨" + personalInfo.getWorkExpr();
            }
            summaryView.setText(summary);

            if (!TextUtils.isEmpty(personalInfo.getPhone())) {
                phoneView.setText("电话：" + personalInfo.getPhone());
            } else {
                phoneView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(personalInfo.getEmail())) {
                emailView.setText("邮箱：" + personalInfo.getEmail());
            } else {
                emailView.setVisibility(View.GONE);
            }

            // addressView shows the introduction text, and when that text is empty the whole
            // addressRow is hidden rather than only the view.
            if (!TextUtils.isEmpty(personalInfo.getIntroduction())) {
                addressView.setText(personalInfo.getIntroduction());
            } else {
                addressRow.setVisibility(View.GONE);
            }
        }

        // experienceContainer is hidden when the list is null or empty, and otherwise
        // showExperiences appends rows to it.
        if (resume.getWorkExperiences() != null && resume.getWorkExperiences().size() > 0) {
            showExperiences(resume.getWorkExperiences());
        } else {
            experienceContainer.setVisibility(View.GONE);
        }

        Experience education = resume.getEducation();
        // The education row needs a non-empty organization. The dates and title are not checked.
        if (education != null && !TextUtils.isEmpty(education.getOrganization())) {
            educationView.setText(education.getStartDate() + " - " + education.getEndDate());
            educationDetailView.setText(education.getOrganization() + " 丨 "
                    + education.getTitle());
        } else {
            educationRow.setVisibility(View.GONE);
        }

    }

    /**
     * Rows are appended rather than replaced, so a second call would add duplicate rows. The raw
     * List must hold Experience objects.
     */
    private void showExperiences(List workExperiences) {
        LayoutInflater inflater = getLayoutInflater();
        int count = workExperiences.size();
        for (int i = 0; i < count; i++) {
            // Dividers go only between rows, so three experiences give row, divider, row, divider,
            // row.
            if (i > 0) {
                experienceContainer.addView(inflater.inflate(
                        R.layout.resume_preview_list_divider,
                        experienceContainer, false));
            }
            Experience exp = (Experience) workExperiences.get(i);
            ViewGroup item = (ViewGroup) inflater.inflate(
                    R.layout.resume_preview_expr_item, experienceContainer, false);
            TextView text1 = (TextView) item.findViewById(R.id.text1);
            TextView text2 = (TextView) item.findViewById(R.id.text2);
            TextView text3 = (TextView) item.findViewById(R.id.text3);
            text1.setText(exp.getStartDate() + " - " + exp.getEndDate());
            text2.setText(exp.getOrganization() + " 丨 " + exp.getTitle());
            text3.setText(exp.getResponsibility());
            experienceContainer.addView(item);
        }
    }

}
