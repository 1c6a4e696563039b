/*
 * A city-list header with fixed city buttons and a current-city entry. Each click handler passes a
 * city name to the listener set by setClickListener, and nothing happens if no listener is set.
 * Instances come from getView, which builds them through the generated CityListViewHeader_ class.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.SearchPref_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.city_list_view_header)
public class CityListViewHeader extends LinearLayout {

    public interface OnClick {
        void perform(String cityName);
    }

    @Pref SearchPref_ pref;

    @ViewById TextView current;

    private OnClick onClick;

    public CityListViewHeader(Context context) {
        super(context);
    }

    public static CityListViewHeader getView(Context context) {
        return CityListViewHeader_.build(context);
    }

    public void setClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setCurrentCity(String cityName) {
        current.setText(cityName);
    }

    @Click void guangZhou() {
        performClick("广州");
    }

    @Click void all() {
        performClick("全国");
    }

    @Click void shangHai() {
        performClick("上海");
    }

    @Click void tianJing() {
        performClick("天津");
    }

    @Click void beiJing() {
        performClick("北京");
    }

    /**
     * Registers a click handler that does nothing, so taps on that view never trigger a city
     * selection.
     */
    @Click void doNothing() {
    }

    @Click void current() {
        // Sends whatever text the current label shows at tap time, as last set by setCurrentCity.
        performClick(current.getText().toString());
    }

    private void performClick(String cityName) {
        if (onClick != null) {
            onClick.perform(cityName);
        }
    }

}
