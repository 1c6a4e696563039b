/*
 * One option row of a poll. bind sets the label, a check or cross icon and the text colour
 * according to whether this is the chosen option. Once the user has voted, it also shows the vote
 * count and sizes a bar by the option's percentage share; before a vote both stay hidden and a
 * different background colour is used.
 */
package com.evrotia.app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VoteItemView extends RelativeLayout {

    View bar;
    ImageView icon;
    TextView resultText;
    View barBackground;
    TextView text;

    public VoteItemView(Context context) {
        super(context);
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * selected picks the highlighted style, voted reveals the results, and count divided by
     * totalCount sizes the bar.
     */
    public void bind(boolean selected, String text, boolean voted, int count, int totalCount) {
        if (selected) {
            this.text.setTextColor(getResources().getColor(R.color.remark_text));
            icon.setImageResource(R.drawable.round_check);
        } else {
            this.text.setTextColor(getResources().getColor(R.color.secondary_text));
            icon.setImageResource(R.drawable.round_cross);
        }

        this.text.setText(text);
        resultText.setText(new StringBuilder().append(count).append("票").toString());

        if (voted) {
            // Bar weight is the option's share of all votes in percent
            float barWeight = totalCount > 0 ? Math.min(100, (int)(count * 100.0 / totalCount)) : 0;
            // The cast needs the bar's parent to be a LinearLayout, where the weight takes effect.
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)
                    bar.getLayoutParams();
            params.weight = barWeight;
            // Setting the params again makes the view request a new layout, so the changed weight
            // is applied.
            bar.setLayoutParams(bar.getLayoutParams());

            resultText.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            barBackground.setBackgroundColor(
                    getContext().getResources().getColor(R.color.bar_background));

        } else {
            resultText.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            barBackground.setBackgroundColor(
                    getContext().getResources().getColor(R.color.bar_background_no));
        }
    }
}
