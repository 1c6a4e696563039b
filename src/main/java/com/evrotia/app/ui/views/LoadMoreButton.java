/*
 * Footer view inflated from the next-page layout. setLoading switches it between a "loading" label
 * with a spinning indicator and an idle "see more" label with the indicator hidden.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.action.LoadMoreView;
import com.evrotia.app.ui.components.RotateLoadingController;

public class LoadMoreButton extends FrameLayout implements LoadMoreView {
    private final TextView label;

    private final View button;

    private final RotateLoadingController loadingIndicator;

    public LoadMoreButton(final Context context) {
        super(context);
        inflate(context, R.layout.next_page_button, this);
        label = (TextView) findViewById(R.id.text);
        loadingIndicator = new RotateLoadingController(findViewById(R.id.loadingIcon));
        button = findViewById(R.id.button);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            label.setText("正在加载...");
            loadingIndicator.show();
        } else {
            label.setText("查看更多");
            loadingIndicator.hide();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        button.setVisibility(visibility);
    }
}
