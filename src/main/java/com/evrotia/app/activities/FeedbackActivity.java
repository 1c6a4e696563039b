/*
 * Shows a feedback conversation in a list and sends the user's replies into it. init creates the
 * agent, switches to the password-recovery texts when isForgotPassword is set, and loads the
 * default conversation. It then adds a hidden pull-down header, attaches the adapter and syncs.
 * Each reply, whether typed or sent from the lost-count dialog, is added to the conversation and
 * followed by another sync. Any exception in init is printed and closes the screen.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.ExceptionUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * Feedback screen backed by the umeng feedback conversation.
 */
public class FeedbackActivity extends BaseActivity {

    private FeedbackAgent feedbackAgent;
    Conversation conversation;
    ReplyListAdapter adapter;

    /**
     * It must be set before init runs, because init reads it once to pick the title and
     * description texts.
     */
    boolean isForgotPassword = false;

    ListView listView;

    TextView titleView;

    TextView descView;

    EditText inputView;

    /**
     * Filled in by addListHeader from the header's measured height and its original top padding,
     * both read before the padding changes.
     */
    int headerPaddingTop;
    int headerHeight;

    int mLastMotionY;

    private void addListHeader() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.umeng_fb_list_header,
                listView, false);
        listView.addHeaderView(layout);
        // The header is not laid out yet, so it is measured by hand to learn its height. A header
        // 120 px tall gets a top padding of -120, which moves it fully above the list.
        measureView(layout);
        headerHeight = layout.getMeasuredHeight();
        headerPaddingTop = layout.getPaddingTop();
        // Hide the header above the list until it is pulled down
        layout.setPadding(layout.getPaddingLeft(), -headerHeight, layout.getPaddingRight(),
                layout.getPaddingBottom());
        layout.setVisibility(View.GONE);

        listView.setOnTouchListener(new PullRefreshTouchListener(this, layout));
    }

    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached may have no layout params, so full width and
        // wrap-content height are assumed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width uses a zero parent spec with the layout's width value. Height is exact only for a
        // positive layout height. MATCH_PARENT and WRAP_CONTENT are negative, so both fall to
        // UNSPECIFIED and are measured to their content.
        int viewWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int viewHeight = 0;
        if (params.height > 0) {
            viewHeight = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            viewHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(viewWidth, viewHeight);
    }

    private void sync() {
        ReplySyncListener listener = new ReplySyncListener(this);
        conversation.sync(listener);
    }

    void back() {
        finish();
    }

    void init() {
        try {
            feedbackAgent = new FeedbackAgent(this);
            if (isForgotPassword) {
                titleView.setText("找回密码");
                descView.setText("请提供用户名、剩余查询次数、最近关注的3个话题、最近收藏的3个职位等信息。\n\n"
                        + "注：如没有及时回复，可加 客服QQ群：123456789联系我们");
            }
            conversation = feedbackAgent.getDefaultConversation();
            addListHeader();
            adapter = new ReplyListAdapter(this, this);
            listView.setAdapter(adapter);
            sync();
        } catch (Exception ex) {
            ExceptionUtil.printException(ex);
            finish();
        }
    }

    void showLostCountDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setLeftContent("确定次数丢失了，需要申诉取回次数？");
        dialog.setAcceptCallback(new LostCountSubmitTask(this));
        dialog.show();
    }

    final void sendReply(String content) {
        conversation.addUserReply(content);
        sync();
    }

    /**
     * Blank or whitespace-only input is ignored. Otherwise the box is cleared, the trimmed text is
     * sent and the soft keyboard is hidden.
     */
    void send() {
        String content = inputView.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            inputView.getEditableText().clear();
            sendReply(content);
            InputMethodManager imn = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imn != null) {
                imn.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }
}
