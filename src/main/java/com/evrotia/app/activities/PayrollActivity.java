/*
 * Lets the user attach a payroll image, taken by camera or picked, and submit it together with a
 * form. onActivityResult takes code 10003 through onCameraResult and code 10004 through
 * onImagePicked; both record selectedImageFile, draw a downscaled preview and set imageChosen.
 * onSubmitClick requires a chosen image before asking the form to submit, and onSubmit then
 * rescales the image into a JPEG and launches SubmitAdditionalInfoActivity_ for result. setupViews
 * must run before any image handling, and the image preview is hidden while the keyboard is shown.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.dialog.PayrollSelectDialog;
import com.evrotia.app.ui.dialog.PhotoChoiceListener;
import com.evrotia.app.ui.views.FormSubmitListener;
import com.evrotia.app.ui.views.JobApplyFormView;
import com.evrotia.app.ui.views.KeyboardListener;
import com.evrotia.app.ui.views.KeyboardWatcher;
import com.evrotia.app.ui.views.KeyboardWatcherHolder;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.DeviceUtils;

import java.io.File;

public class PayrollActivity extends com.evrotia.app.activities.base.BaseActivity implements PhotoChoiceListener, KeyboardWatcherHolder, KeyboardListener, FormSubmitListener {

    JobApplyFormView payrollForm;
    ImageView imageView;
    KeyboardWatcher keyboardWatcher;
    ViewGroup panelA;
    ViewGroup panelB;
    Animation fadeAnimation;
    View submitButton;
    /**
     * Set by onActivityResult and cleared by getPhotoUri. onSubmitClick checks this flag, while
     * onSubmit checks selectedImageFile itself.
     */
    private boolean imageChosen = false;
    private File selectedImageFile;
    /**
     * Fixed file for camera captures, created in setupViews. getPhotoUri deletes it and returns
     * its Uri, and onCameraResult reads it back.
     */
    private File cameraImageFile;
    /**
     * Preview bounds taken from the ImageView layout params in setupViews. Every decoded image is
     * scaled to fit them.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * If the returned Uri cannot be resolved to a file, the selection stays null and a toast asks
     * the user to pick again.
     */
    private void onImagePicked(Intent data) {
        selectedImageFile = BitmapUtil.getFileFromUri(this, data.getData());
        if (selectedImageFile == null) {
            showImagePickError();
            return;
        }
        Bitmap scaled = BitmapUtil.decodeScaledFile(selectedImageFile, imageWidth, imageHeight);
        imageView.setImageBitmap(scaled);
    }

    /**
     * The camera wrote to cameraImageFile, so the Intent is not read and that file becomes the
     * selection.
     */
    private void onCameraResult(Intent data) {
        selectedImageFile = cameraImageFile;
        Bitmap scaled = BitmapUtil.decodeScaledFile(cameraImageFile, imageWidth, imageHeight);
        imageView.setImageBitmap(scaled);
    }

    private void showImagePickError() {
        ToastUtils.show(this, "工资单获取失败，请重新选择");
    }

    /**
     * A positive salary is pushed into the form whatever the result code is; only RESULT_OK also
     * closes this screen.
     */
    void onSalaryResult(int code, int salary) {
        if(salary > 0) {
            payrollForm.setSalary(salary);
        }
        if (code == android.app.Activity.RESULT_OK) {
            onToggled(false);
            finish();
        }
    }

    @Override
    public void onSubmit(ResumeFormData formData) {
        // The check is on the file and not on imageChosen, because a picked Uri that failed to
        // resolve leaves the file null.
        if (selectedImageFile == null){
            ToastUtils.show(this, "工资单获取失败");
            return;
        }
        // Disabled to stop a second submit while the next screen opens; onResume enables it again.
        submitButton.setEnabled(false);
        // Decodes the image to fit within 1024 by 1024 pixels, and overwrites any earlier
        // payroll.scaled.jpg in the app files dir, so only the latest copy stays on disk. The next
        // screen is given the file name, not a full path.
        Bitmap bitmap = BitmapUtil.decodeScaled(selectedImageFile.getAbsolutePath(), 1024, 1024);
        File file = new File(DeviceUtils.getAppFilesDir(this), "payroll.scaled.jpg");
        if(file.exists()) {
            file.delete();
        }
        BitmapUtil.saveAsJpeg(bitmap, file);
        DeviceUtils.hideKeyboardForActivity(this);
        formData.unusedField = 1;
        SubmitAdditionalInfoActivity_.createIntentBuilder(this).withSubmitInfo(formData).withSubmitSource(1).withImageFile("payroll.scaled.jpg").l(10019);
    }

    /**
     * Must run before any image flow: getPhotoUri and onCameraResult dereference cameraImageFile,
     * and the decoders use the preview size set here.
     */
    void setupViews() {
        fadeAnimation.setInterpolator(new LinearInterpolator());
        imageWidth = imageView.getLayoutParams().width;
        imageHeight = imageView.getLayoutParams().height;
        cameraImageFile = new File(DeviceUtils.getAppFilesDir(this), "payroll.jpg");
    }

    /**
     * Hides the keyboard first. Without a chosen image it shows a toast and stops; otherwise it
     * passes this activity to the form as its FormSubmitListener.
     */
    void onSubmitClick() {
        DeviceUtils.hideKeyboardForActivity(this);
        if (!imageChosen){
            ToastUtils.show(this, "请选择工资单图片");
            return;
        }
        payrollForm.submit(this);
    }

    @Override
    public KeyboardWatcher getKeyboardWatcher() {
        return keyboardWatcher;
    }

    @Override
    public void onKeyboardHidden() {
        imageView.setVisibility(View.VISIBLE);
    }

    void showImageDialog() {
        PayrollSelectDialog dialog = new PayrollSelectDialog(this, false, this);
        dialog.show();
    }

    /**
     * Deletes any earlier capture before handing out its Uri. If that capture was the current
     * selection, the selection, the flag and the preview are cleared too, so a stale file can't be
     * submitted.
     */
    @Override
    public Uri getPhotoUri() {
        if (cameraImageFile.exists()) {
            cameraImageFile.delete();
        }
        if (cameraImageFile.equals(selectedImageFile)) {
            selectedImageFile = null;
            imageChosen = false;
            imageView.setImageBitmap(null);
        }
        return Uri.fromFile(cameraImageFile);
    }

    @Override
    public void onDeletePhoto() {}

    /**
     * Only RESULT_OK is acted on, and any request code other than 10003 and 10004, such as 10019,
     * passes through unhandled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 10003) {
                onCameraResult(data);
                imageChosen = true;
            } else if (requestCode == 10004) {
                onImagePicked(data);
                imageChosen = true;
            }
        }
    }

    /**
     * Hides the preview while the keyboard is shown; onKeyboardHidden makes it visible again.
     */
    @Override
    public void onKeyboardShown(View view) {
        imageView.setVisibility(View.GONE);
    }

    /**
     * Undoes the disable that onSubmit applies before it leaves for the next screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        submitButton.setEnabled(true);
    }

    /**
     * The keyboard listener is registered only while the activity is started, and onStop removes
     * it, so the two calls must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        KeyboardWatcher.addKeyboardListener(this, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardWatcher.removeKeyboardListener(this, this);
    }

}
