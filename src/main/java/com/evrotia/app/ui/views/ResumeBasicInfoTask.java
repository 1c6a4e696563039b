/*
 * Accept action of the incomplete-resume dialog that ApplyLoadCallback shows for a 400 response
 * carrying an "id". It turns that error body into PersonalInfo and opens the basic-info editor for
 * the current job. owner.owner is the ApplyView, which supplies the context and jobId.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.activities.MyBasicInfoActivity_;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResumeBasicInfoTask extends AcceptCallback {

    final JSONObject errorJson;

    final ApplyLoadCallback owner;

    ResumeBasicInfoTask(ApplyLoadCallback owner, JSONObject errorJson) {
        this.owner = owner;
        this.errorJson = errorJson;
    }

    @Override
    protected void onAccept() {
        PersonalInfo info = null;

        try {
            info = PersonalInfo.fromJson(errorJson);
        } catch (JSONException e1) {
            ExceptionUtil.printException(e1);

            ToastUtils.show(owner.owner.getContext(), "发送简历失败:" + e1.getMessage());
            return;
        }

        MyBasicInfoActivity_
                .intentBuilder(owner.owner.getContext())
                .setResumeId(owner.owner.jobId)
                .fromRecruitmentDetail(true)
                .setBasicInfo(info)
                .l(10013);
    }
}
