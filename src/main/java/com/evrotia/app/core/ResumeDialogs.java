/*
 * Static UI helpers for sending a resume. Two non-cancelable dialogs prompt the user to create or
 * complete a resume and call the given AcceptCallback on accept. A launcher opens the resume-sent
 * screen, and sendSms hands a message to the SMS app.
 */
package com.evrotia.app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrotia.app.activities.ResumeSentActivity_;
import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.dialog.SimpleDialog;

import org.json.JSONObject;

public final class ResumeDialogs {

    public static void showNoResumeDialog(Context context, AcceptCallback acceptCallback) {
        SimpleDialog dialog = new SimpleDialog(context);
        dialog.setCenterContent("您还没有简历");
        dialog.setAcceptText("创建简历");
        dialog.setAcceptCallback(acceptCallback);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showIncompleteResumeDialog(Context context, AcceptCallback acceptCallback) {
        SimpleDialog dialog = new SimpleDialog(context);
        dialog.setLeftContent("您的简历不完整，为尽量获得面试机会，请先完善简历。");
        dialog.setAcceptText("完善简历");
        dialog.setAcceptCallback(acceptCallback);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Passes SMS details to ResumeSentActivity_ only when the response holds an sms object whose
     * phone and text are both non-empty; otherwise phone and sms go in as null. sendEnabled is
     * forwarded as the resume-incomplete flag, and companyPhone as from.
     */
    public static void openResumeSent(Context context, String positionId, String companyPhone,
            boolean sendEnabled, JSONObject response) {
        // get sms params
        if (response != null) {
            JSONObject sms = response.optJSONObject("sms");
            if (sms != null) {
                String phone = sms.optString("phone");
                String text = sms.optString("text");
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(text)) {
                    ResumeSentActivity_.createIntentBuilder(context)
                            .setFrom(companyPhone).setPhone(phone).setRecruitmentId(positionId)
                            .setResumeIncomplete(sendEnabled).setSms(text).start();
                    // Returning here avoids launching the screen a second time below.
                    return;
                }
            }
        }
        ResumeSentActivity_.createIntentBuilder(context)
                .setFrom(companyPhone).setPhone(null).setRecruitmentId(positionId)
                .setResumeIncomplete(sendEnabled).setSms(null).start();
    }

    public static void sendSms(Context context, String phone, String content) {
        // The smsto URI addresses the recipient, and the sms_body extra carries the prefilled
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }
}
