/*
 * Lists the jobs the user has favorited, using ListFragment's paging with one URL per page number.
 * The adapter reads the "jobs" array into FavJob rows, each shown by a FavJobView. Each row
 * receives a callback that removes the job from the list by id once it is unfavorited. Tapping a
 * row opens the job detail screen with fromCompany set to false.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.job.JobDetailActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.EFragment;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class FavJobsFragment extends ListFragment<FavJob> {

	@Override
	protected String getEmptyTips() {
		return "暂未收藏任何职位";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions that do not hold a FavJob are ignored, so only job rows react to a tap.
		Object selectedItem = parent.getAdapter().getItem(position);
		if (selectedItem instanceof FavJob) {
			FavJob job = (FavJob) selectedItem;
			JobDetailActivity_.intent(getActivity()).companyName(job.getCompanyName()).fromCompany(false).jobId(job.getId()).start();
		}
	}

	private static class Adapter extends TabAdapter<FavJob> {
		public Adapter(Context context, Callback1<String> unfavCallback) throws JSONException {
			super(context, "jobs");
			this.unfavCallback = unfavCallback;
		}

		/**
		 * Passed to every bound row, so any row can ask for its own job to be removed.
		 */
		private Callback1<String> unfavCallback;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavJobView favJobView;

			// A recycled FavJobView is rebound; any other view is replaced with a newly built one.
			if (convertView instanceof FavJobView) {// trick: reuse
				favJobView = (FavJobView) convertView;
			} else {
				favJobView = FavJobView_.build(context);
			}
			FavJob item = getItem(position);
			favJobView.bind(item, unfavCallback);
			return favJobView;
		}

		@Override
		public Object getUniqueId(FavJob object) {
			return object.getId();
		}

		@Override
		public FavJob create(JSONObject jsonObject) throws JSONException {
			return FavJob.parse(jsonObject);
		}
	}

	@Override
	protected TabAdapter<FavJob> createNewAdapter(JSONObject json) throws JSONException {
		// The adapter is stored in the fragment's adapter field. The append and return below, and
		// the removal callback, all reach it through getAdapter().
		adapter = new Adapter(getActivity(), new Callback1<String>() {
			@Override
			public void callback(String id) {
				// A negative position means the id is not in the list, for example when it was
				// already removed, and then nothing changes.
				int position = getAdapter().findPosition(id);
				if (position >= 0) {
					getAdapter().remove(position);
					getAdapter().notifyDataSetChanged();
				}
			}
		});

		getAdapter().append(json);
		return getAdapter();
	}

	@Override
	protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
		return AbstractAjaxLoader.createCalmLoader(callback);
	}

	@Override
	protected String getUrl(int pageNum) {
		return Urls.myFavJobs(pageNum);
	}
}
