package com.evrotia.app.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Checks the compose form, builds the request parameters and posts the comment. It stops at the
 * first field that fails.
 */
class TopicEditSubmitClickListener implements View.OnClickListener {
    final TopicEditActivity activity;

    TopicEditSubmitClickListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The company name is checked only while the company box is visible; a one-character name
        // such as "A" is cleared and the user is prompted.
        if (activity.companyBox.getVisibility() == View.VISIBLE
                && activity.companyInput.getText().toString().length() < 2) {
            activity.companyInput.setText("");
            activity.companyInput.setHint("请输入公司名称");
            activity.companyInput.setHintTextColor(activity.hintColor);
            ViewUtils.requestFocusSafe(activity.companyInput);
            return;
        }

        String text = activity.contentText.getText().toString();
        // Empty content gets a prompt and focus, and no request is sent.
        if (TextUtils.isEmpty(text)) {
            activity.contentText.setHint("请输入评论");
            activity.contentText.setHintTextColor(activity.hintColor);
            ViewUtils.requestFocusSafe(activity.contentText);
        } else if (!activity.hintApplied) {
            activity.hintApplied = true;
            JsonResponseHandler params = new JsonResponseHandler();
            params.put("companyId", activity.companyId);
            params.put("companyName", activity.companyInput.getText().toString());
            params.put("titleId", activity.titleId);
            params.put("content", text);
            params.put("action", "评");
            // The activity and domain ids are sent only when channel info is present.
            if (activity.channelInfo != null) {
                params.put("activityId", activity.channelInfo.id);
                params.put("domainId", activity.domainId);
            }

            File tempImage = null;
            if (activity.imageFile != null && activity.imageFile.exists()) {
                // The picture is decoded with 1024 by 1024 passed to decodeScaled, then saved as a
                // JPEG under a fixed name in the app files folder.
                Bitmap b = BitmapUtil.decodeScaled(activity.imageFile.getAbsolutePath(), 1024,
                        1024);
                tempImage = new File(DeviceUtils.getAppFilesDir(activity), "topic.scaled.jpg");
                // A file left over from an earlier submit under the same name is deleted before
                // writing.
                if (tempImage.exists()) {
                    tempImage.delete();
                }
                BitmapUtil.saveAsJpeg(b, tempImage);
                try {
                    params.put("pic", tempImage);
                } catch (FileNotFoundException e) {
                    ExceptionUtil.printException(e);
                }
            }

            // The scaled file, or null when there is no image, goes to the callback so it can be
            // deleted after the load.
            AjaxLoader.post(activity, activity, ApiUrls.commentListUrl(), params, new TopicEditSubmitCallback(this, tempImage));
        }
    }
}
