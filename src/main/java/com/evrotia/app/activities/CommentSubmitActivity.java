/*
 * Lets the user write a strengths text and a weaknesses text about a company's salary, each at
 * least 10 characters long, and posts them as one comment. Each input re-validates on every change
 * through PositiveInputListener and NegativeInputListener, which refresh a remaining-count tip.
 * submitComment validates both, joins them, disables the button and posts. CommentSubmitCallback
 * turns the button back on and calls dismiss on success. dismiss finishes this screen and opens
 * AfterSubmitActivity_ with jobInfo, whether it is reached by success, by back or by cancel.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.views.InputCheckView;
import com.evrotia.app.ui.views.ResumeFormData;

/**
 * 提交对公司工资的点评
 */
public class CommentSubmitActivity extends BaseActivity {
    private final int minLength = 10;

    String companyId;

    ResumeFormData jobInfo;

    InputCheckView strengthsInput;

    InputCheckView weaknessesInput;

    View submitButton;

    /************************ 初始化 **************************/
    void initInputs() {
        strengthsInput.setInputChangeListener(new PositiveInputListener(this));
        weaknessesInput.setInputChangeListener(new NegativeInputListener(this));
    }


    /********************************** 输入校验 **********************************/
    boolean validateInput(InputCheckView inputView) {
        // Counts the raw text, spaces included; trimming happens only when the comment is built.
        int length = inputView.getInputText().length();
        if (length < minLength) {
            // Example: 4 characters gives n = 6, so the tip reads 还要6字 and the method returns
            // false. At 10 or more characters the tip is cleared.
            int n = minLength - length;
            inputView.setTipsText("还要" + n + "字");
            return false;
        }
        inputView.setTipsText("");
        return true;
    }

    /********************************** 提交 **********************************/
    void submitComment() {
        // Short-circuit: if the strengths text fails, the weaknesses text is not checked, so its
        // tip is not refreshed on this tap.
        if (validateInput(strengthsInput)
                && validateInput(weaknessesInput)) {
            String comment = "优点：" + strengthsInput.getInputText().toString().trim()
                    + "<br/>缺点：" + weaknessesInput.getInputText().toString().trim();

            // 提交点评
            JsonResponseHandler params = new JsonResponseHandler();
            params.put("cid", companyId);
            params.put("comment", comment);

            // 启动异步提交
            submitButton.setClickable(false);
            // The button stays unclickable until CommentSubmitCallback.onLoadFinished turns it
            // back on.
            AjaxLoader.post(this, this, ApiUrls.salaryCommentUrl(),
                    params, new CommentSubmitCallback(this));
        }
    }

    /********************************** 关闭 **********************************/
    @Override
    public void onBackPressed() {
        dismiss();
    }

    // 调用finish来将点评提交页从栈中删除
    final void dismiss() {
        finish();
        // 跳转到提交后页面
        AfterSubmitActivity_.newIntentBuilder(this)
                .setSubmitInfo(jobInfo).start();
    }

    void cancel() {
        // 否决点评直接放弃
        dismiss();
    }
}
