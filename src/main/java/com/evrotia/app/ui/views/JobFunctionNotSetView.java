/*
 * Frame layout that inflates recruitment_job_function_not_set into itself and exposes its button,
 * message text and container.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class JobFunctionNotSetView extends FrameLayout {

	private final TextView actionButton;
	private final TextView messageText;

	private final View contentContainer;

	public JobFunctionNotSetView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.recruitment_job_function_not_set, this);
		actionButton = (TextView) findViewById(R.id.button);
		messageText = (TextView) findViewById(R.id.text);
		contentContainer = findViewById(R.id.container);
	}

	/**
	 * Hides only the inner container, and this layout keeps its own visibility. show reverses it.
	 */
	public void hide() {
		contentContainer.setVisibility(View.GONE);
	}

	/**
	 * Click listeners set on this view go to the inner button, not to the layout itself.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		actionButton.setOnClickListener(l);
	}

	public void setText(CharSequence text) {
		messageText.setText(text);
	}

	public void show() {
		contentContainer.setVisibility(View.VISIBLE);
	}

}
