/*
 * A paged list of the user's recruitment postings. The ListFragment base requests each page
 * through getUrl with the calm loader and builds the adapter from the first response. Tapping an
 * item opens the detail activity with that item's id. A fixed message is shown when the list is
 * empty.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.EFragment;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class RecruitmentListFragment extends ListFragment<Recruitment> {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only Recruitment objects open the detail. Any other adapter object is ignored.
        Object data = parent.getAdapter().getItem(position);
        if (data instanceof Recruitment) {
            Recruitment item = (Recruitment) data;
            // hasRead is not set here, so the detail activity keeps that extra's default.
            RecruitmentDetailActivity_.intent(this).recruitmentId(item.getId()).start();
        }
    }

    @Override
    protected TabAdapter<Recruitment> createNewAdapter(JSONObject json) throws JSONException {
        // The adapter is filled with this first response's items before the base class receives
        // it.
        Adapter adapter = new Adapter(getActivity());
        adapter.append(json);
        return adapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createCalmLoader(callback);
    }

    @Override
    protected String getUrl(int page) {
        return Urls.myRecruitmentList(page);
    }

    @Override
    protected String getEmptyTips() {
        return "暂无合适的跳槽机会";
    }

    private static class Adapter extends TabAdapter<Recruitment> {

        public Adapter(Context context) throws JSONException {
            // The string "messges" is passed to TabAdapter exactly as written.
            super(context, "messges");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyRecruitmentItemView view;
            // A recycled view is reused only if it is already a MyRecruitmentItemView. Otherwise a
            // new item view is built.
            if (convertView instanceof MyRecruitmentItemView) {
                view = (MyRecruitmentItemView) convertView;
            } else {
                view = MyRecruitmentItemView_.build(context);
            }
            view.bind(getItem(position));
            return view;
        }

        @Override
        public Object getUniqueId(Recruitment object) {
            // Items are identified to TabAdapter by their id.
            return object.getId();
        }

        @Override
        public Recruitment create(JSONObject jsonObject) throws JSONException {
            return Recruitment.parse(jsonObject);
        }

    }

}
