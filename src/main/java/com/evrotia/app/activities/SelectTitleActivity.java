/*
 * Title picker that shows the rank_titles array two per row through TitleListAdapter. A click
 * stores the choice and RESULT_OK in the fields and calls finish. Any finish not preceded by a
 * click returns RESULT_CANCELED with an empty title.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.PairHolder;

import java.util.ArrayList;

public class SelectTitleActivity extends BaseActivity {
    ListView listView;

    TitleBarView titleBar;

    int resultCode = Activity.RESULT_CANCELED;

    String selectedTitle = "";

    private void showTitles(String[] titles) {
        ArrayList<PairHolder> groups = new ArrayList<PairHolder>();

        int size = titles.length;

        // Group the titles two per row
        for (int i = 0; i < size; i += 2) {
            // Five titles give rows (1,2), (3,4) and (5,null); a lone last title gets a null
            // partner.
            String first = titles[i];

            String second;

            if (i + 1 < size) {
                second = titles[i + 1];
            } else {
                second = null;
            }

            groups.add(new PairHolder(first, second));
        }

        TitleListAdapter adapter = new TitleListAdapter(this, this, groups);

        listView.setAdapter(adapter);
    }

    @Override
    protected void applyTransition() {
        ActivityTransitions.bottomSlideOut(this);
    }

    void initView() {
        titleBar.setTitle("选择职位");
        titleBar.setScrollTopListener(new SelectTitleScrollListener(this));

        listView.addFooterView(getLayoutInflater().inflate(R.layout.rank_select_title_footer, null));

        showTitles(getResources().getStringArray(R.array.rank_titles));
    }

    @Override
    public void finish() {
        // Building the result here covers every path that closes the activity through finish, not
        // only item clicks.
        Intent intent = new Intent();
        intent.putExtra("title", selectedTitle);
        setResult(resultCode, intent);

        super.finish();
    }
}
