/*
 * Screen for writing a topic with an optional image, whose form changes with the intent extras.
 * onCreate looks up the views, reads companyId, titleId, domainId and channelInfo, fixes the
 * preview size and the temp file path, and then runs updateHints (focus, title and hint) before
 * bindListeners attaches the watchers and click handlers. Image choice goes through
 * PhotoChoiceListener: getPhotoUri gives out the temp file as the capture target, onActivityResult
 * shows a captured (10003) or picked (10004) image scaled to the preview, and onDeletePhoto resets
 * the buttons. imageFile holds the chosen image, or null when there is none.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.ActivityInfo;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.components.RotateLoadingController;
import com.evrotia.app.ui.components.SuggestEditText;
import com.evrotia.app.ui.dialog.PhotoChoiceListener;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ViewUtils;

import java.io.File;

public class TopicEditActivity extends BaseActivity implements PhotoChoiceListener {
    View companyBox;
    int grayColor;
    String companyId;
    String titleId;
    String domainId;
    TextView contentText;
    AnimatedVisibilityLayout loadingBar;
    SuggestEditText companyInput;
    ActivityInfo channelInfo;
    String hintText;
    boolean hintApplied;
    File imageFile;
    private View changeImageButton;
    private View selectImageButton;
    private ImageView previewImage;
    private View companyLoadingIcon;
    private TextView titleText;
    private int previewWidth;
    private int previewHeight;
    private File tempImageFile;
    int hintColor;

    public TopicEditActivity() {
        // hintText starts empty and updateHints replaces it with the default hint or the channel's
        // hint.
        hintText = "";
        hintApplied = false;
    }

    private void showCapturedImage(Intent data) {
        // A capture is written to tempImageFile, the Uri that getPhotoUri gave out, so the result
        // intent's data is not read here.
        imageFile = tempImageFile;
        // Decoded at previewWidth by previewHeight, both taken from the preview's layout params in
        // onCreate.
        Bitmap bitmap = BitmapUtil.decodeScaledFile(tempImageFile, previewWidth, previewHeight);
        previewImage.setImageBitmap(bitmap);
        selectImageButton.setVisibility(View.GONE);
        changeImageButton.setVisibility(View.VISIBLE);
    }

    private void showPickedImage(Intent data) {
        imageFile = BitmapUtil.getFileFromUri(this, data.getData());
        // If the picked Uri can't be resolved to a file, imageFile stays null, a fixed toast is
        // shown, and the preview and buttons are left as they were.
        if (imageFile == null) {
            ToastUtils.show(this, "\u56fe\u7247\u8bfb\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
        } else {
            Bitmap bitmap = BitmapUtil.decodeScaledFile(imageFile, previewWidth, previewHeight);
            previewImage.setImageBitmap(bitmap);
            selectImageButton.setVisibility(View.GONE);
            changeImageButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateHints() {
        // With neither a company id nor a domain id, the company box stays visible and its suggest
        // input gets focus, its adapter and a spinner on companyLoadingIcon. Otherwise focus goes
        // to the content field and the company box is hidden.
        if (TextUtils.isEmpty(companyId) && TextUtils.isEmpty(domainId)) {
            ViewUtils.requestFocusSafe(companyInput);
            companyInput.initAdapter();
            companyInput.setStateWatcher(new RotateLoadingController(companyLoadingIcon));
            if (!TextUtils.isEmpty(titleId)) {
                titleText.setText("\u533f\u540d\u70b9\u8bc4\u804c\u4f4d");
            }
        } else {
            ViewUtils.requestFocusSafe(contentText);
            companyBox.setVisibility(View.GONE);
        }
        // Sets the default hint and title first, then overrides them. channelInfo replaces both
        // the title and the hint (and hintText). Without it, a titleId changes only the title. For
        // example, a null channelInfo with titleId set ends with the default hint and the titleId
        // title text.
        hintText = "\u60a8\u7684\u70b9\u8bc4\uff08\u73af\u5883\u3001\u798f\u5229\u3001\u4eba\u4e8b\u3001\u5185\u5e55\u7b49\u7b49...\uff09";
        contentText.setHint("\u60a8\u7684\u70b9\u8bc4\uff08\u73af\u5883\u3001\u798f\u5229\u3001\u4eba\u4e8b\u3001\u5185\u5e55\u7b49\u7b49...\uff09");
        titleText.setText("\u533f\u540d\u70b9\u8bc4\u516c\u53f8");
        if (channelInfo != null) {
            titleText.setText(channelInfo.name);
            contentText.setHint(hintText = channelInfo.hint);
        } else if (!TextUtils.isEmpty(titleId)) {
            titleText.setText("\u533f\u540d\u70b9\u8bc4\u804c\u4f4d");
        }
    }

    private void bindListeners() {
        companyInput.addTextChangedListener(new TopicEditCompanyNameWatcher(this));
        contentText.addTextChangedListener(new TopicEditCommentWatcher(this));
        findViewById(R.id.submitButton).setOnClickListener(new TopicEditSubmitClickListener(this));
        selectImageButton.setOnClickListener(new TopicEditFirstPickClickListener(this));
        changeImageButton.setOnClickListener(new TopicEditSecondPickClickListener(this));
    }

    final boolean isCompanyBoxVisible() {
        // True only while the box is VISIBLE. updateHints sets it GONE whenever companyId or
        // domainId is present.
        return companyBox.getVisibility() == View.VISIBLE;
    }

    final void deleteTempImage() {
        // Checks that the file exists first, so the call does nothing before any capture.
        if (tempImageFile.exists()) {
            tempImageFile.delete();
        }
    }

    @Override
    public Uri getPhotoUri() {
        // The old temp file is deleted before the camera reuses its path. If that file was the
        // chosen image, the selection is cleared and the select button is shown again, because the
        // file behind imageFile no longer exists.
        deleteTempImage();
        if (tempImageFile.equals(imageFile)) {
            imageFile = null;
            previewImage.setImageBitmap(null);
            selectImageButton.setVisibility(View.VISIBLE);
            changeImageButton.setVisibility(View.GONE);
        }
        return Uri.fromFile(tempImageFile);
    }

    @Override
    public void onDeletePhoto() {
        // Clears the selection whether it came from the camera or the picker, but only the temp
        // file is deleted.
        selectImageButton.setVisibility(View.VISIBLE);
        changeImageButton.setVisibility(View.GONE);
        deleteTempImage();
        imageFile = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or any request code other than 10003 or 10004, changes
        // nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                showCapturedImage(data);
            } else if (requestCode == 10004) {
                showPickedImage(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_edit);
        titleText = (TextView) findViewById(R.id.titleText);
        contentText = (TextView) findViewById(R.id.text);
        TextView selectImageText = (TextView) findViewById(R.id.selectImageText);
        TextView changeImageText = (TextView) findViewById(R.id.changeImageText);
        loadingBar = (AnimatedVisibilityLayout) findViewById(R.id.loadingProgressbar);
        companyInput = (SuggestEditText) findViewById(R.id.companyText);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        companyBox = findViewById(R.id.companyBox);
        companyLoadingIcon = findViewById(R.id.companyLoadingIcon);
        selectImageButton = findViewById(R.id.selectImageButton);
        changeImageButton = findViewById(R.id.changeImageButton);
        hintColor = getResources().getColor(R.color.editor_bad_hint);
        grayColor = getResources().getColor(R.color.gray);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        titleId = intent.getStringExtra("titleId");
        domainId = intent.getStringExtra("domainId");
        channelInfo = (ActivityInfo) intent.getSerializableExtra("channelInfo");
        // Read from the layout params rather than measured, so these are the sizes set in the
        // layout.
        previewWidth = previewImage.getLayoutParams().width;
        previewHeight = previewImage.getLayoutParams().height;
        selectImageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeImageText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A single fixed path in the app files directory, so each capture replaces the previous
        // one.
        tempImageFile = new File(DeviceUtils.getAppFilesDir(this), "topic.jpg");
        // updateHints depends on the intent fields and views assigned above, so it must come after
        // them and before the listeners are bound.
        updateHints();
        bindListeners();
        DeviceUtils.showKeyboard(this, contentText);
    }

}
