/*
 * Edits a resume's basic personal details and posts them to the resume base URL, optionally linked
 * to a recruitment. populateFields copies a PersonalInfo into the widgets and binds picker dialogs
 * for birth year, education and experience, and those pickers write their choice back into the
 * same TextViews. save validates every field, builds the request and sets the saving flag.
 * BasicInfoRequestCallback clears that flag when loading finishes and closes the screen on
 * success. Field text and the sex choice survive recreation through onSaveInstanceState and
 * onRestoreInstanceState, which must use the same keys.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.BundleTextUtil;
import com.evrotia.app.utils.TextValidator;
import com.evrotia.app.utils.ViewUtils;

public class BasicInfoEditActivity extends BaseActivity {
    TextView birthEdit;
    EditText emailEdit;
    TextView eduEdit;
    TextView exprEdit;
    EditText introEdit;
    TextView maleText;
    EditText nameEdit;
    boolean pending = false;
    EditText phoneEdit;
    /**
     * Null or empty means a plain edit; a non-empty id relabels the save button, adds
     * recruitment_id to the request and changes what happens after a successful save.
     */
    String recruitmentId;
    /**
     * populateFields reads this without a null check, so it has to be set before that call.
     */
    PersonalInfo resume;
    /**
     * IntroTextWatcher scrolls this to the bottom when the introduction field fires its editor
     * action.
     */
    ScrollView scrollView;
    Button saveButton;
    /**
     * Set by save just before posting; while it is true save returns without posting, and
     * BasicInfoRequestCallback.onLoadFinished resets it.
     */
    boolean saving = false;
    TextView femaleText;

    /**
     * Used by save, populateFields and BasicInfoRequestCallback; null and "" both count as no
     * recruitment.
     */
    final boolean hasRecruitment() {
        return !TextUtils.isEmpty(this.recruitmentId);
    }

    /**
     * selectFemale and selectMale keep the two options exclusive: each selects one label, clears
     * the other, then invalidates both so both redraw in their new state.
     */
    void selectFemale() {
        this.maleText.setSelected(false);
        this.femaleText.setSelected(true);
        this.maleText.invalidate();
        this.femaleText.invalidate();
    }

    void selectMale() {
        this.maleText.setSelected(true);
        this.femaleText.setSelected(false);
        this.maleText.invalidate();
        this.femaleText.invalidate();
    }

    void save() {
        // Checks run left to right and stop at the first failure, so later validators are not
        // called. Email is optional and is checked only when non-empty. Name takes bounds 2 to 10,
        // phone 7 to 11 and introduction 10 to 500. The saving check comes last, so while a
        // request is pending the fields are still checked but nothing is posted.
        if ((!TextValidator.checkHanCharCount(this.nameEdit, 2, 10)) || (!TextValidator.checkNotEmpty(this.birthEdit)) || (!TextValidator.checkNotEmpty(this.eduEdit)) || (!TextValidator.checkNotEmpty(this.exprEdit)) || ((!TextUtils.isEmpty(this.emailEdit.getText())) && (!TextValidator.checkEmail(this.emailEdit))) || (!TextValidator.checkCharCount(this.phoneEdit, 7, 11)) || (!TextValidator.checkHanCharCount(this.introEdit, 10, 500)) || (this.saving)) {
            return;
        }
        this.saving = true;
        JsonResponseHandler localJsonResponseHandler = new JsonResponseHandler();
        localJsonResponseHandler.put("name", this.nameEdit.getText().toString().trim());
        // Sends the visible label of the selected option rather than a code; if neither option is
        // selected, the male label is sent.
        localJsonResponseHandler.put("sex", this.femaleText.isSelected() ? this.femaleText.getText() : this.maleText.getText());
        localJsonResponseHandler.put("birth", this.birthEdit.getText().toString().trim());
        localJsonResponseHandler.put("edu", this.eduEdit.getText().toString().trim());
        localJsonResponseHandler.put("expr", this.exprEdit.getText().toString().trim());
        localJsonResponseHandler.put("phone", this.phoneEdit.getText().toString().trim());
        localJsonResponseHandler.put("email", this.emailEdit.getText().toString().trim());
        localJsonResponseHandler.put("introduction", this.introEdit.getText().toString().trim());
        // Plain edits carry no recruitment_id key at all.
        if (hasRecruitment()) {
            localJsonResponseHandler.put("recruitment_id", this.recruitmentId);
        }
        AjaxLoader.post(this, this, ApiUrls.resumeBaseUrl(), localJsonResponseHandler, new BasicInfoRequestCallback(this));
    }

    /**
     * BasicInfoRequestCallback calls this after a save linked to a recruitment; the closeResume
     * extra lets the caller tell this case apart from a plain RESULT_OK with no data.
     */
    void closeWithResult() {
        Intent localIntent = new Intent();
        localIntent.putExtra("closeResume", true);
        setResult(RESULT_OK, localIntent);
        finish();
    }

    void populateFields() {
        if (hasRecruitment()) {
            this.saveButton.setText("保存并投递");
        }
        this.nameEdit.setText(this.resume.getName());
        // A birth value of 0 or less shows as an empty field, so save's non-empty check rejects it
        // until a year is picked.
        if (this.resume.getBirth() > 0) {
            this.birthEdit.setText(String.valueOf(this.resume.getBirth()));
        } else {
            this.birthEdit.setText("");
        }
        this.eduEdit.setText(this.resume.getEducation());
        this.exprEdit.setText(this.resume.getWorkExpr());
        this.phoneEdit.setText(this.resume.getPhone());
        this.emailEdit.setText(this.resume.getEmail());
        this.introEdit.setText(this.resume.getIntroduction());
        // Each picker passes the field's current text to its wheel, and its accept callback writes
        // the chosen value back into that field.
        ViewUtils.bindDialogTrigger(this.birthEdit, new BirthYearPicker(this));
        ViewUtils.bindDialogTrigger(this.eduEdit, new EducationPicker(this));
        ViewUtils.bindDialogTrigger(this.exprEdit, new ExperiencePicker(this));
        ViewUtils.bindKeyboardOnFocus(this.phoneEdit);
        ViewUtils.bindKeyboardOnFocus(this.emailEdit);
        ViewUtils.bindKeyboardOnFocus(this.introEdit);
        ViewUtils.bindEditorAction(this.introEdit, 6, new IntroTextWatcher(this));
        // Female is chosen only when the stored sex equals the female label exactly; any other
        // value, including null or "", selects male.
        if (this.femaleText.getText().toString().equals(this.resume.getSex())) {
            selectFemale();
        } else {
            selectMale();
        }
        ViewUtils.requestFocusSafe(this.nameEdit);
    }

    @Override
    protected void onRestoreInstanceState(Bundle paramBundle) {
        super.onRestoreInstanceState(paramBundle);
        if (paramBundle == null) {
            return;
        }
        // These keys mirror those written in onSaveInstanceState; a key renamed on one side no
        // longer matches the other side.
        BundleTextUtil.restoreTextFromBundle(paramBundle, "nameText", this.nameEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "birthText", this.birthEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "exprText", this.exprEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "eduText", this.eduEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "phoneText", this.phoneEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "emailText", this.emailEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "emailText", this.emailEdit);
        BundleTextUtil.restoreTextFromBundle(paramBundle, "introText", this.introEdit);
        // If the key is absent, the current selection stays as it is.
        if (paramBundle.containsKey("sex")) {
            // The saved flag is true when the female option was selected.
            if (paramBundle.getBoolean("sex")) {
                this.maleText.setSelected(false);
                this.femaleText.setSelected(true);
            } else {
                this.maleText.setSelected(true);
                this.femaleText.setSelected(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        BundleTextUtil.saveTextToBundle(paramBundle, "nameText", this.nameEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "birthText", this.birthEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "exprText", this.exprEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "eduText", this.eduEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "phoneText", this.phoneEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "emailText", this.emailEdit);
        BundleTextUtil.saveTextToBundle(paramBundle, "introText", this.introEdit);
        // The choice is stored as one boolean, true for female, so a restore always yields exactly
        // one of the two options.
        paramBundle.putBoolean("sex", this.femaleText.isSelected());
    }
}
