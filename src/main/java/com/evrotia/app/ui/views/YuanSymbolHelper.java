/*
 * Puts a small orange yuan sign in a hint view beside an amount field, hidden while the field is
 * empty. It then attaches a YuanTextWatcher that is given the hint view for later edits.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.utils.HtmlFormatUtil;

public class YuanSymbolHelper {

    public static void bindYuanHint(TextView editText, TextView hintView) {
        hintView.setText(HtmlFormatUtil
                .fromHtml(HtmlFormatUtil.toOrangeText("<small>￥</small>")));
        // This visibility reflects only the text present at bind time.
        hintView.setVisibility(editText.getText().length() == 0 ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new YuanTextWatcher(hintView));
    }
}
