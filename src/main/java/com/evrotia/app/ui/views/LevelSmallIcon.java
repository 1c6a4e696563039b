/*
 * Two-layer level badge. setColor and setLevel only store values, and update (also reached through
 * refresh) applies them by choosing a pair of upper and lower drawables for the level and tinting
 * the upper one. Nothing changes until update runs with both image views assigned.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;

public class LevelSmallIcon extends FrameLayout {
	ImageView upperIcon;
	ImageView lowerIcon;
	private int color;
	private int level;

	public LevelSmallIcon(Context context) {
		super(context);
	}

	public LevelSmallIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LevelSmallIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only the upper image is tinted, with MULTIPLY, so the color scales that layer's pixels while
	 * the lower layer keeps its own colors.
	 */
	private void setIcons(int color, int upperRes, int lowerRes) {
		upperIcon.setImageResource(upperRes);
		lowerIcon.setImageResource(lowerRes);
		upperIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		upperIcon.setVisibility(View.VISIBLE);
		lowerIcon.setVisibility(View.VISIBLE);
	}

	void refresh() {
		update();
	}

	/**
	 * Takes effect only on the next update.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void update() {
		// Returns without effect until both image views exist, so an early call must be repeated
		// later.
		if ((upperIcon == null) || (lowerIcon == null)) {
			return;
		}
		// Level 0 hides both icons, and levels 1 to 8 use their matching drawables. Any other
		// value, including negatives and values above 8, uses the level 9 pair; for example, both
		// 12 and -1 show that pair.
		switch (this.level) {
		case 0:
			upperIcon.setVisibility(View.GONE);
			lowerIcon.setVisibility(View.GONE);
			break;
		case 1:
			setIcons(this.color, R.drawable.lv_s_ol_1, R.drawable.lv_s_ul_1);
			break;
		case 2:
			setIcons(this.color, R.drawable.lv_s_ol_2, R.drawable.lv_s_ul_2);
			break;
		case 3:
			setIcons(this.color, R.drawable.lv_s_ol_3, R.drawable.lv_s_ul_3);
			break;
		case 4:
			setIcons(this.color, R.drawable.lv_s_ol_4, R.drawable.lv_s_ul_4);
			break;
		case 5:
			setIcons(this.color, R.drawable.lv_s_ol_5, R.drawable.lv_s_ul_5);
			break;
		case 6:
			setIcons(this.color, R.drawable.lv_s_ol_6, R.drawable.lv_s_ul_6);
			break;
		case 7:
			setIcons(this.color, R.drawable.lv_s_ol_7, R.drawable.lv_s_ul_7);
			break;
		case 8:
			setIcons(this.color, R.drawable.lv_s_ol_8, R.drawable.lv_s_ul_8);
			break;
		default:
			setIcons(this.color, R.drawable.lv_s_ol_9, R.drawable.lv_s_ul_9);
		}
	}
}
