/*
 * A reload overlay. show clears the shared profile's loaded flag and makes the view visible, and
 * hide sets it GONE. reloadContent goes to an explicit CommentCallback if one was set, else to the
 * hosting context if it implements CommentCallback, else it does nothing. load posts a
 * ShowDialogTask to the UI thread.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.utils.ThreadUtils;

/*
 * UI显示重新加载界面。
 */
public class ReloadFrameLayout extends FrameLayout {
    View contentView;
    private CommentCallback reloadHandler;

    public ReloadFrameLayout(Context context) {
        super(context);
    }

    public ReloadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReloadFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void load(Activity activity) {
        // Can be called from any thread, since the task is handed to the UI thread.
        ThreadUtils.runOnUiThread(new ShowDialogTask(activity));
    }

    public void hide() {
        setVisibility(GONE);
    }

    void reloadContent() {
        // An explicit handler wins, so the context is never also reloaded.
        if (reloadHandler != null) {
            reloadHandler.reload();
            return;
        }

        // 没有指定回调时只能调用Activity。
        if (getContext() instanceof CommentCallback) {
            ((CommentCallback) getContext()).reload();
        }
    }

    public void setReloadHandler(CommentCallback handler) {
        this.reloadHandler = handler;
    }

    public void show() {
        // Every show clears profile.loaded in the application-wide component, whether or not a
        // reload follows.
        BaoApplication.getComponent()
                .profile.loaded = false;
        setVisibility(VISIBLE);
    }
}
