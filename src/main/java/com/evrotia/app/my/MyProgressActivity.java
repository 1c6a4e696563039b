/*
 * Loads the user's progress list from the server and shows each entry as a row of text. reload
 * requests Urls.myProgress through AjaxBaseActivity. onAjaxSuccess then binds the response's list
 * array to the LinearLayout with a StringListBuilder that inflates one TextView for each string.
 */
package com.evrotia.app.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.StringListBuilder;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_my_progress)
public class MyProgressActivity extends AjaxBaseActivity {


    @ViewById
    LinearLayout listView;


    @AfterViews
    void afterViews() {
        reload();
    }

    @Override
    protected void onAjaxSuccess(final JSONObject json) throws JSONException {
        new StringListBuilder<LinearLayout>() {

            LayoutInflater layoutInflater = LayoutInflater.from(MyProgressActivity.this);
            // One params object, full width with wrapped height, is returned for every row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            @Override
            protected View buildItemView(int position, String item) {
                // The row is inflated against listView to get its layout params but is not
                // attached here, because attachToRoot is false.
                TextView tv = (TextView) layoutInflater.inflate(2130968690,
                        listView, false);
                tv.setText(item);
                return tv;
            }

            @Override
            protected ViewGroup.LayoutParams generateItemLayoutParams(int position) {
                return layoutParams;
            }
        }.bind(listView, json.optJSONArray("list"));
    }

    @Override
    public void reload() {
        ajax(Urls.myProgress());
    }

}
