/*
 * Edits a resume's basic profile and posts it to the server, and can also submit the resume to a
 * recruitment. afterViews fills the form from the resume extra and binds picker dialogs to the
 * birth year, education and experience fields. The two sex buttons work as a pair, and afterViews
 * always selects one of them. save validates the form, uses isSaving to block a second post while
 * one is pending, and builds the request body from the views. On success it either finishes with
 * RESULT_OK or, when a recruitment id was passed, closes this screen and hands off to
 * SendResumeBiz; field text and the sex choice are kept across recreation through the saved
 * instance state.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.recruitment.ResumeSentActivity;
import com.evrotia.app.recruitment.SendResumeBiz;
import com.evrotia.app.utils.InstanceStateHelper;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.ScrollTop;
import com.evrotia.app.utils.TextViewValidator;
import com.evrotia.app.utils.UIHelper;
import com.evrotia.app.widgets.wheel.SingleWheelDialogView;
import com.evrotia.app.widgets.wheel.SingleWheelDialogView_;
import com.evrotia.app.widgets.wheel.YearMonthWheelView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_my_basic_info)
public class MyBasicInfoActivity extends BaseActivity {

    @ViewById
    ScrollView scrollView;
    @ViewById
    EditText nameText;
    @ViewById
    TextView maleBtn, femaleBtn;
    @ViewById
    TextView birthText;
    @ViewById
    TextView eduText;
    @ViewById
    TextView exprText;
    @ViewById
    EditText phoneText;
    @ViewById
    EditText emailText;
    @ViewById
    EditText introText;
    @ViewById
    Button saveButton;

    /**
     * afterViews reads this directly with no null check, so callers must always pass a resume.
     */
    @Extra
    Resume.Base resume;

    /**
     * A non-empty id switches the screen into send mode; a null or empty id means a plain save.
     */
    @Extra
    String recruitmentId;

    @Extra
    boolean fromRecruitmentDetail = false;

    /**
     * Set just before a post starts and cleared in afterAjax, so taps on save while a request is
     * in flight send nothing.
     */
    private boolean isSaving = false;

    private boolean isSendResumeMode() {
        // TextUtils.isEmpty treats both null and "" as empty, so either value keeps the screen in
        // plain-save mode.
        return !TextUtils.isEmpty(recruitmentId);
    }

    @AfterViews
    void afterViews() {
        if (isSendResumeMode()) {
            // In send mode the save button is relabelled to show that saving also submits the
            // resume.
            saveButton.setText("保存并投递");
        }

        nameText.setText(resume.getName());
        // A birth year of zero or below counts as unset and is left blank, so the notEmpty check
        // in save makes the user pick one.
        if (resume.getBirth() > 0) {
            birthText.setText(String.valueOf(resume.getBirth()));
        } else {
            birthText.setText("");
        }
        eduText.setText(resume.getEdu());
        exprText.setText(resume.getExpr());
        phoneText.setText(resume.getPhone());
        emailText.setText(resume.getEmail());
        introText.setText(resume.getIntro());

        UIHelper.bindDialog(birthText, new UIHelper.DialogBuilder() {

            @Override
            public void showDialog() {
                ArrayList<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
                // Years run newest first, from ten years before YearMonthWheelView.CURRENT_YEAR
                // down to 1944; if CURRENT_YEAR is Y, the list holds Y - 1953 entries.
                for (int i = YearMonthWheelView.CURRENT_YEAR - 10; i >= 1944; --i) {
                    data.add(new Pair<String, String>(String.valueOf(i), null));
                }
                // The field's current text is passed as the initial selection, and the last
                // argument is a unit suffix shown with each year.
                final SingleWheelDialogView view = SingleWheelDialogView_.build(
                        MyBasicInfoActivity.this, data, birthText.getText(), "年");
                SimpleDialog dialog = new SimpleDialog(MyBasicInfoActivity.this);
                dialog.setTitleText("请选择您的出生年份");
                dialog.setContentView(view,
                        getResources().getDimensionPixelSize(2131361815));
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                    @Override
                    public void onAccept() {
                        // Accepting copies the wheel's value into the field and clears any error
                        // that a failed validation left on it.
                        birthText.setText(view.getValue());
                        birthText.setError(null);
                    }
                });
                dialog.show();
            }
        });

        UIHelper.bindDialog(eduText, new UIHelper.DialogBuilder() {

            @Override
            public void showDialog() {
                // Each option is a display string with a null second value, and the chosen string
                // itself is what save sends as edu.
                ArrayList<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
                data.add(new Pair<String, String>("初中", null));
                data.add(new Pair<String, String>("高中", null));
                data.add(new Pair<String, String>("中技", null));
                data.add(new Pair<String, String>("中专", null));
                data.add(new Pair<String, String>("大专", null));
                data.add(new Pair<String, String>("本科", null));
                data.add(new Pair<String, String>("硕士", null));
                data.add(new Pair<String, String>("MBA", null));
                data.add(new Pair<String, String>("博士", null));
                data.add(new Pair<String, String>("其他", null));

                final SingleWheelDialogView view = SingleWheelDialogView_.build(
                        MyBasicInfoActivity.this, data, eduText.getText(), null);
                final SimpleDialog dialog = new SimpleDialog(MyBasicInfoActivity.this);
                dialog.setTitleText("请选择您的最高学历");
                dialog.setContentView(view,
                        getResources().getDimensionPixelSize(2131361815));
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                    @Override
                    public void onAccept() {
                        eduText.setText(view.getValue());
                        eduText.setError(null);
                    }
                });
                dialog.show();
            }
        });

        UIHelper.bindDialog(exprText, new UIHelper.DialogBuilder() {

            @Override
            public void showDialog() {
                // The experience options are listed in display order; as with education, save
                // sends the label text as expr.
                ArrayList<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
                data.add(new Pair<String, String>("在读学生", null));
                data.add(new Pair<String, String>("应届毕业生", null));
                data.add(new Pair<String, String>("1年", null));
                data.add(new Pair<String, String>("2年", null));
                data.add(new Pair<String, String>("3-4年", null));
                data.add(new Pair<String, String>("5-7年", null));
                data.add(new Pair<String, String>("8-9年", null));
                data.add(new Pair<String, String>("10年以上", null));

                final SingleWheelDialogView view = SingleWheelDialogView_.build(
                        MyBasicInfoActivity.this, data, exprText.getText(), null);
                final SimpleDialog dialog = new SimpleDialog(MyBasicInfoActivity.this);
                dialog.setTitleText("请选择您的工作经验");
                dialog.setContentView(view,
                        getResources().getDimensionPixelSize(2131361815));
                dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
                    @Override
                    public void onAccept() {
                        exprText.setText(view.getValue());
                        exprText.setError(null);
                    }
                });
                dialog.show();
            }
        });

        UIHelper.showKeyboardIfFocus(phoneText);
        UIHelper.showKeyboardIfFocus(emailText);
        UIHelper.showKeyboardIfFocus(introText);
        // When the user presses Done on the introduction field, the form scrolls to its bottom.
        UIHelper.setOnActionListener(introText, EditorInfo.IME_ACTION_DONE,
                new UIHelper.ActionListener() {

                    @Override
                    public void onAction(TextView tv, int actionId) {
                        ScrollTop.scrollBottom(scrollView); // 输入完成则滚动到底部
                    }
                });

        // The stored sex is compared with the female button's label, and any other value,
        // including null or empty, selects male.
        if (femaleBtn.getText().toString().equals(resume.getSex())) {
            onFemaleBtnClicked();
        } else {
            onMaleBtnClicked();
        }
        // Focus moves to the name field only after both sex buttons have been set.
        UIHelper.focusTo(nameText);
    }

    /**
     * afterViews also calls this click handler; selecting one button clears the other, and
     * invalidate makes both redraw their selected state.
     */
    @Click(R.id.maleBtn)
    void onMaleBtnClicked() {
        maleBtn.setSelected(true);
        femaleBtn.setSelected(false);
        maleBtn.invalidate();
        femaleBtn.invalidate();
    }

    @Click(R.id.femaleBtn)
    void onFemaleBtnClicked() {
        maleBtn.setSelected(false);
        femaleBtn.setSelected(true);
        maleBtn.invalidate();
        femaleBtn.invalidate();
    }

    @Click(R.id.saveButton)
    void save() {

        // Checks run in order and stop at the first failure: name length 2 to 10, birth, edu and
        // expr non-empty, email checked only when something was typed, phone length 7 to 11, and
        // introduction 10 to 500.
        if (!TextViewValidator.isChineseLengthBetween(nameText, 2, 10) //
                || !TextViewValidator.notEmpty(birthText) //
                || !TextViewValidator.notEmpty(eduText) //
                || !TextViewValidator.notEmpty(exprText) //
                || (!TextUtils.isEmpty(emailText.getText()) && !TextViewValidator.isEmail(emailText)) //
                || !TextViewValidator.isLengthBetween(phoneText, 7, 11) //
                || !TextViewValidator.isChineseLengthBetween(introText, 10, 500)) {
            return;
        }

        // Validation runs before this guard, so a second tap is still validated but sends nothing
        // while a post is pending.
        if (isSaving)
            return;
        isSaving = true;

        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("name", nameText.getText().toString().trim());
        // Sex is sent as the label text of whichever button is selected, and the same text is
        // matched on load in afterViews.
        body.put("sex", femaleBtn.isSelected() ? femaleBtn.getText() : maleBtn.getText());
        body.put("birth", birthText.getText().toString().trim());
        body.put("edu", eduText.getText().toString().trim());
        body.put("expr", exprText.getText().toString().trim());
        body.put("phone", phoneText.getText().toString().trim());
        body.put("email", emailText.getText().toString().trim());
        body.put("introduction", introText.getText().toString().trim());

        // recruitment_id is added only in send mode; a plain save sends no such key.
        if (isSendResumeMode()) {
            body.put("recruitment_id", recruitmentId);
        }

        AjaxLoader.post(this, this, Urls.saveResumeBasicInfo(), body, new AjaxLoader.Callback() {

            @Override
            public void beforeAjax() {

            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
                // Clearing the flag here lets the user save again after the request has ended.
                isSaving = false;
            }

            @Override
            public void onAjaxSuccess(JSONObject json) {
                if (isSendResumeMode()) {
                    // A missing integrity value defaults to 100, so the completion prompt flag is
                    // false; a returned 80, for example, gives true.
                    boolean showResumeCompleteDlg = JsonParser.optInteger(json, "integrity", 100) < 100;
                    // Sets the closeResume result and finishes. SendResumeBiz then receives this
                    // activity, the recruitment id, the FR_CREATE source, the prompt flag and the
                    // raw response.
                    on_RESUME_SENT();
                    SendResumeBiz.onResumeSent(MyBasicInfoActivity.this, recruitmentId,
                            ResumeSentActivity.FR_CREATE, showResumeCompleteDlg, json);
                } else {
                    // In a plain save the caller gets RESULT_OK with no data.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
                // The status code and message are shown through the shared post-error helper, and
                // the form keeps what was typed so the user can retry.
                NetworkAccessor.showAjaxPostError(MyBasicInfoActivity.this, statusCode,
                        errorMessage);
            }
        });
    }

    @UiThread
    void on_RESUME_SENT() {
        // 关闭简历编辑页面
        Intent data = new Intent();
        data.putExtra("closeResume", true);
        setResult(RESULT_OK, data);
        finish();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each field's text is saved under its own key, and sex is saved as one boolean where true
        // means female.
        super.onSaveInstanceState(outState);
        InstanceStateHelper.saveText(outState, "nameText", nameText);
        InstanceStateHelper.saveText(outState, "birthText", birthText);
        InstanceStateHelper.saveText(outState, "exprText", exprText);
        InstanceStateHelper.saveText(outState, "eduText", eduText);
        InstanceStateHelper.saveText(outState, "phoneText", phoneText);
        InstanceStateHelper.saveText(outState, "emailText", emailText);
        InstanceStateHelper.saveText(outState, "introText", introText);
        outState.putBoolean("sex", femaleBtn.isSelected());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so these values replace the ones afterViews copied
        // from the resume extra.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            InstanceStateHelper.restoreText(savedInstanceState, "nameText", nameText);
            InstanceStateHelper.restoreText(savedInstanceState, "birthText", birthText);
            InstanceStateHelper.restoreText(savedInstanceState, "exprText", exprText);
            InstanceStateHelper.restoreText(savedInstanceState, "eduText", eduText);
            InstanceStateHelper.restoreText(savedInstanceState, "phoneText", phoneText);
            InstanceStateHelper.restoreText(savedInstanceState, "emailText", emailText);
            InstanceStateHelper.restoreText(savedInstanceState, "emailText", emailText);
            InstanceStateHelper.restoreText(savedInstanceState, "introText", introText);

            // If the key is absent, the selection made in afterViews stays; if present, the pair
            // is set directly, without the invalidate calls the click handlers make.
            if (savedInstanceState.containsKey("sex")) {
                boolean isFemale = savedInstanceState.getBoolean("sex");
                if (isFemale) {
                    maleBtn.setSelected(false);
                    femaleBtn.setSelected(true);
                } else {
                    maleBtn.setSelected(true);
                    femaleBtn.setSelected(false);
                }
            }
        }

    }
}
