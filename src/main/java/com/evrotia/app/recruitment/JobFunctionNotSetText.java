/*
 * Prompt view whose layout, a text line and an edit button, is inflated into this frame. The click
 * listener goes to the inner button rather than the frame. show and hide toggle the inner
 * container, so the view itself stays in its parent while its content collapses.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JobFunctionNotSetText extends FrameLayout {
    private final TextView button;
    private final TextView text;
    private final View container;

    public JobFunctionNotSetText(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.job_function_not_set_text, this);
        button = (TextView) findViewById(R.id.edit_button);
        text = (TextView) findViewById(R.id.text);
        container = findViewById(R.id.container);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setText(CharSequence str) {
        text.setText(str);
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }
}
