/*
 * Popup listing share targets. A click on a target dismisses the popup, records the chosen agent
 * name in SharePrefs and lets the ShareProvider prepare. It then passes that target's content, the
 * optional image and a result listener to ShareHelper and logs a click event. The agent created
 * for the click, or null for cancel, is stored in the ShareResultHandler so later activity results
 * reach it. setProvider must be called before any target is clicked, because every share path
 * reads shareProvider.
 */
package com.evrotia.app.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.share.ShareAgent;
import com.evrotia.app.share.ShareHelper;
import com.evrotia.app.share.qzone.QzoneAgent;
import com.evrotia.app.share.sina.SinaShareAgent;
import com.evrotia.app.share.wechat.WechatFriendsAgent;
import com.evrotia.app.share.wechat.WechatTimelineAgent;
import com.evrotia.app.ui.dialogs.PopupDialog;
import com.evrotia.app.utils.StatUtils;

public class ShareDialog extends PopupDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Label attached to every statistics event. It is empty unless setEventLabel runs before
     * onCreate, where the enter event is logged.
     */
    private String eventLabel = "";

    private ShareProvider shareProvider;
    private ShareResultHandler resultHandler;
    private Bitmap shareImage;

    public ShareDialog(Activity activity, ShareResultHandler resultHandler) {
        super(activity);
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    /**
     * Runs before the content is fetched, so prepareShare sees the new last-agent name. The event
     * string is that name, for example share_sina_android for Weibo.
     */
    private void startShare(String event) {
        SharePrefs sharePrefs = new SharePrefs(activity);
        sharePrefs.getLastShareAgent().setAgentName(event);
        shareProvider.prepareShare(sharePrefs);
    }

    public ShareDialog setProvider(ShareProvider shareProvider) {
        this.shareProvider = shareProvider;
        return this;
    }

    public ShareDialog setImage(Bitmap image) {
        this.shareImage = image;
        return this;
    }

    public ShareDialog setEventLabel(String label) {
        this.eventLabel = label;
        return this;
    }

    /**
     * Overridable so a subclass can show fewer buttons. Any button it shows should use an id that
     * onClick handles; any other id leaves agent null.
     */
    protected void initViews() {
        setContentView(R.layout.share_dialog);

        findViewById(R.id.weiboButton).setOnClickListener(this);
        findViewById(R.id.timelineButton).setOnClickListener(this);
        findViewById(R.id.wechatButton).setOnClickListener(this);
        findViewById(R.id.qzoneButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for cancel or an unmatched id, and that null then clears whatever share
        // resultHandler was holding.
        ShareAgent agent = null;
        switch (v.getId()) {
            case R.id.weiboButton:
                // Each branch dismisses the popup first and then starts its share.
                dismiss();

                startShare("share_sina_android");
                agent = new SinaShareAgent(activity);
                // Only the Weibo and Qzone paths pass a listener, so only their successes are
                // reported through ShareHelper.
                ShareHelper.prepareAndShare(agent, shareProvider.getSinaShare(),
                        activity, shareImage, new WeiboShareCallback(this));
                StatUtils.onEvent(getContext(), StatUtils.weiboShareClick, eventLabel);
                break;
            case R.id.wechatButton:
                dismiss();

                startShare("share_wechat_android");
                agent = new WechatFriendsAgent(activity);
                ShareHelper.prepareAndShare(agent, shareProvider.getWechatShare(),
                        activity, shareImage, null);
                StatUtils.onEvent(getContext(), StatUtils.wechatShareClick, eventLabel);
                break;
            case R.id.timelineButton:
                dismiss();

                startShare("share_message_android");
                agent = new WechatTimelineAgent(activity);
                ShareHelper.prepareAndShare(agent, shareProvider.getTimelineShare(),
                        activity, shareImage, null);
                StatUtils.onEvent(getContext(), StatUtils.timelineShareClick, eventLabel);
                break;
            case R.id.qzoneButton:
                dismiss();

                startShare("share_qzone_android");
                agent = new QzoneAgent(activity);
                ShareHelper.prepareAndShare(agent, shareProvider.getQzoneShare(),
                        activity, shareImage, new QzoneShareCallback(this));
                StatUtils.onEvent(getContext(), StatUtils.qzoneShareClick, eventLabel);
                break;
            case R.id.cancelButton:
                dismiss();
                break;
        }

        // Remembered so authorization results can be routed back to the chosen agent
        resultHandler.setPendingShare(agent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Logged after initViews, using whatever label was set before the dialog was first shown.
        StatUtils.onEvent(getContext(), StatUtils.shareDialogEnter, eventLabel);
    }
}
