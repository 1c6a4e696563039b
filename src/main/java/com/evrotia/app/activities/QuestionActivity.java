/*
 * Collects a company, a job title and a monthly salary, submits them, and then plays an animated
 * number counter. submitForm validates the inputs and posts them. QuestionSubmitCallback stores
 * the reply, locks the form and calls showResultAnimation, which waits for the stamp animation
 * before QuestionStartRunnable starts the count. The count rises by 1 to 5 each step through
 * tickUntilDeadline until a deadline five minutes ahead, and then tickToMax runs it up to 9999.
 * Each step flips the four digit views and writes the new value after the animated image's frame
 * delay.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.share.CommentShareProvider;
import com.evrotia.app.ui.components.RotateLoadingController;
import com.evrotia.app.ui.components.SuggestEditText;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.dialog.WechatShareDialog;
import com.evrotia.app.ui.views.YuanSymbolHelper;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ThreadUtils;

import java.util.Calendar;
import java.util.Random;

public class QuestionActivity extends com.evrotia.app.activities.base.BaseActivity {

    TextView titleView;
    SuggestEditText companyInput;
    SuggestEditText titleInput;
    EditText salaryInput;
    TextView digitThousands;
    TextView digitHundreds;
    TextView digitTens;
    TextView digitOnes;
    View hintPanel;
    int hintColor;
    View companyStateView;
    View titleStateView;
    ImageView stampImage;
    ImageView animatedImage;
    Animation flipAnimation;
    Animation digitAnimation;
    CharSequence companyName;
    CharSequence titleName;
    View resultContainer;
    View resultPanel;
    /**
     * resultId and resultContent are filled from the submit reply, and shareResult does nothing
     * while either of them or companyName is null.
     */
    String resultId;
    String resultContent;
    int salary;
    View submitButton;
    /**
     * Also read by QuestionStartRunnable to draw the starting count.
     */
    final Random random = new Random();
    /**
     * The counter value: it starts between 5 and 10, and once tickToMax runs it never goes above
     * 9999.
     */
    int currentSalary;
    /**
     * Set by QuestionStartRunnable to five minutes after the counter starts.
     */
    Calendar deadline;
    private ShareResultHandler shareHelper = new ShareResultHandler();

    /**
     * Adds up every frame except the last and restarts the drawable, so the delay ends just as the
     * final frame begins. Example: frames of 100, 100 and 200 ms give 200; a single frame gives 0.
     */
    private int getAnimationDuration(AnimationDrawable drawable) {
        int duration = 0;
        for (int i = drawable.getNumberOfFrames() - 2; i >= 0; i--) {
            duration += drawable.getDuration(i);
        }
        drawable.stop();
        drawable.start();
        return duration;
    }

    /**
     * Clears the field so the message shows as a colored hint in its place.
     */
    private void setHintText(TextView tv, String hint) {
        tv.setText("");
        tv.setHint(hint);
        tv.setHintTextColor(hintColor);
    }

    /**
     * salary is final because the posted QuestionDigitRunnable captures it and writes the digits
     * once the delay has passed.
     */
    private void animateDigits(final int salary) {
        digitThousands.startAnimation(flipAnimation);
        digitHundreds.startAnimation(flipAnimation);
        digitTens.startAnimation(flipAnimation);
        digitOnes.startAnimation(flipAnimation);
        AnimationDrawable drawable = (AnimationDrawable) animatedImage.getDrawable();
        int delay = getAnimationDuration(drawable);
        ThreadUtils.postToMainDelayed(new QuestionDigitRunnable(this, salary), delay);
    }

    /**
     * Splits the value across four digit views. Example: 4073 gives 4, 0, 7 and 3. A value of
     * 10000 or more would put two digits in the thousands view, which the 9999 cap in tickToMax
     * prevents.
     */
    void showDigits(int num) {
        digitThousands.setText(String.valueOf(num / 1000));
        digitHundreds.setText(String.valueOf(num / 100 % 10));
        digitTens.setText(String.valueOf(num / 10 % 10));
        digitOnes.setText(String.valueOf(num % 10));
    }

    /**
     * Prefills the company and title when they are given, and passes the company input to the
     * title input's setSuggestTitle. A salary of 0 means none was given, so the styled hint shows
     * instead of a number.
     */
    void setupViews() {
        if (!TextUtils.isEmpty(companyName)) {
            companyInput.setText(companyName);
        }
        if (!TextUtils.isEmpty(titleName)) {
            titleInput.setText(titleName);
        }
        YuanSymbolHelper.bindYuanHint(salaryInput, titleView);
        companyInput.initAdapter();
        titleInput.setSuggestTitle(companyInput);
        companyInput.setStateWatcher(new RotateLoadingController(companyStateView));
        titleInput.setStateWatcher(new RotateLoadingController(titleStateView));
        if (salary == 0) {
            salaryInput.setHint(Html.fromHtml("月薪&nbsp;&nbsp;&nbsp;&nbsp;<font color='#cccccc'>您了解到的大概工资</font>"));
        } else {
            salaryInput.setText(String.valueOf(salary));
        }
    }

    /**
     * Returns at once if the screen is finishing. Each step adds 1 to 5, because nextInt(5) yields
     * 0 to 4. Once the current time is past the deadline it hands over to tickToMax; otherwise it
     * steps again.
     */
    void tickUntilDeadline() {
        if (isFinishing()) {
            return;
        }
        currentSalary = currentSalary + 1 + random.nextInt(5);
        animateDigits(currentSalary);
        if (Calendar.getInstance().after(deadline)) {
            tickToMax();
        } else {
            tickUntilDeadline();
        }
    }

    /**
     * Steps like tickUntilDeadline but clamps the count at 9999 and stops there. Example: 9997
     * plus 4 gives 10001, which is shown as 9999, and no step follows.
     */
    void tickToMax() {
        if (isFinishing()) {
            return;
        }
        currentSalary = currentSalary + 1 + random.nextInt(5);
        if (currentSalary > 9999) {
            currentSalary = 9999;
        }
        animateDigits(currentSalary);
        if (currentSalary < 9999) {
            tickToMax();
        }
    }

    /**
     * Returns silently until a successful submit has filled in the result. The screen capture is
     * taken before the share dialog is built and is handed to it as the image.
     */
    void shareResult() {
        if (resultId == null || companyName == null || resultContent == null) {
            return;
        }
        Bitmap image = BitmapUtil.captureScreen(this);
        WechatShareDialog dialog = new WechatShareDialog(this, shareHelper);
        dialog.setImage(image)
                .setEventLabel("question")
                .setProvider(new CommentShareProvider(resultId, companyName.toString(), resultContent))
                .show();
    }

    /**
     * Checks run in order and stop at the first failure, which shows its message as a hint.
     * Company and title must each be 2 to 20 characters after trimming, and the salary must be all
     * digits, fit in an int and be at least 100.
     */
    void submitForm() {
        companyName = companyInput.getText().toString().trim();
        if (companyName.length() < 2 || companyName.length() > 20) {
            setHintText(companyInput, "请输入2～20个字符的公司名称");
            return;
        }
        titleName = titleInput.getText().toString().trim();
        if (titleName.length() < 2 || titleName.length() > 20) {
            setHintText(titleInput, "请输入2～20个字符的职位名称");
            return;
        }
        // Digits-only input rules out signs and decimals, so parseInt below can only fail on
        // overflow, for example 99999999999.
        if (TextUtils.isEmpty(salaryInput.getText()) || !TextUtils.isDigitsOnly(salaryInput.getText())) {
            setHintText(salaryInput, "请输入整数范围的月薪");
            return;
        }
        int salary;
        try {
            salary = Integer.parseInt(salaryInput.getText().toString());
        } catch (NumberFormatException e) {
            // digits beyond the int range
            setHintText(salaryInput, "请输入整数范围的月薪");
            return;
        }
        if (salary < 100) {
            setHintText(salaryInput, "请输入合理的月薪");
            return;
        }
        DeviceUtils.hideKeyboardForActivity(this);
        // The request fields are gathered in a JsonResponseHandler and posted to the verification
        // URL, and QuestionSubmitCallback handles the reply.
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("companyName", companyName);
        params.put("titleName", titleName);
        params.put("salary", salary);
        params.put("action", "评");
        AjaxLoader.requestFromActivity(this, ApiUrls.verificationUrl(), params,
                new QuestionSubmitCallback(this));
    }

    /**
     * Waits until the stamp drawable reaches its last frame, then posts QuestionStartRunnable to
     * show the result panel and start the counter.
     */
    void showResultAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) stampImage.getDrawable();
        int delay = getAnimationDuration(drawable);
        ThreadUtils.postToMainDelayed(new QuestionStartRunnable(this), delay);
    }

    /**
     * Every result is also forwarded to shareHelper, the handler that shareResult gives to the
     * share dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
