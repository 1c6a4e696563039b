package com.evrotia.app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context, 2131623944);
    }

    /**
     * Window attributes are applied after the content is set, so the dialog spans the full width
     * and sits at the bottom with no margins.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        fillBottom();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        fillBottom();
    }

    private void fillBottom() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.horizontalMargin = 0.0f;
        params.verticalMargin = 0.0f;
        window.setAttributes(params);
    }
}
