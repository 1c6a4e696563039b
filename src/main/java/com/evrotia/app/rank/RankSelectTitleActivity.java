/*
 * Lets the user pick a job title from the select_title array, shown two names per row, reusing the
 * city screen's layout. Instead of setting the result at click time, the click stores it in fields
 * and the overridden finish reports it. This way every exit through finish sends a result, by
 * default a cancelled one.
 */
package com.evrotia.app.rank;

import android.content.Intent;
import android.widget.ListView;

import com.evrotia.app.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.generic.Pack2;
import com.evrotia.app.widgets.components.TwoColumnText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.rank_select_city_activity)
public class RankSelectTitleActivity extends BaseActivity {

    @ViewById TitleBar titlebar;
    @ViewById ListView listView;

    /**
     * Start as cancelled and empty; only a click sets RESULT_OK and the chosen name before
     * finishing.
     */
    private int resultCode = RESULT_CANCELED;
    private String result = "";

    /**
     * The result must be set before super.finish for the caller to receive it; on cancel the
     * "title" extra is still sent, holding an empty string.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("title", result);
        setResult(resultCode, intent);
        super.finish();
    }

    @Override
    protected void overrideExitAnimation() {
        ActivityAnimation.exitSlideDown(this);
    }

    @AfterViews void bindData() {
        titlebar.setTitle("选择职位");
        titlebar.setScrollTopListener(listView);

        listView.addFooterView(getLayoutInflater().inflate(R.layout.list_footer2, null));

        initList(getResources().getStringArray(R.array.select_title));
    }

    private void initList(String[] array) {
        ArrayList<Pack2<String, String>> list = new ArrayList<Pack2<String, String>>();
        final int length = array.length;

        // Pairs the array into rows; an odd count leaves the last row with a null second cell,
        // e.g. 5 names give 0 and 1, 2 and 3, and 4 with null.
        for (int i = 0; i < length; i += 2) {
            String first = array[i];
            String second = (i + 1 < length) ? array[i + 1] : null;
            list.add(new Pack2<String, String>(first, second));
        }

        TwoColumnText.Adapter adapter = new TwoColumnText.Adapter(this, list) {
            @Override
            protected void onClickItem(String name) {
                // Both fields are set before finish, because the overridden finish reads them to
                // build the result.
                resultCode = RESULT_OK;
                result = name;
                finish();
            }
        };

        listView.setAdapter(adapter);
    }

}
