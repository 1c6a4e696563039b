/*
 * Lists the companies the user has favorited, using ListFragment's paging with one URL per page
 * number. createNewAdapter builds a TabAdapter that reads the "items" array, turns each object
 * into a FavCompany, and is filled with the response passed in. Tapping a row opens the company
 * screen with that company's name and id.
 */
package com.evrotia.app.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.EFragment;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class FavCompaniesFragment extends ListFragment<FavCompany> {
	@Override
	protected String getEmptyTips() {
		return "暂未收藏任何公司";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the adapter and ignores any position that does not hold a
		// FavCompany, so rows other than companies do nothing.
		Object selectedItem = parent.getAdapter().getItem(position);
		if (selectedItem instanceof FavCompany) {
			FavCompany company = (FavCompany) selectedItem;
			CompanyActivity_.intent(getActivity()).companyName(company.getName()).companyId(company.getId()).start();
		}
	}

	@Override
	protected TabAdapter<FavCompany> createNewAdapter(JSONObject jsonObject) throws JSONException {
		TabAdapter<FavCompany> favCompanyTabAdapter = new TabAdapter<FavCompany>(getActivity(), "items") {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				FavCompanyView favCompanyView;

				// A recycled row is rebound instead of built again. Any other view type gets a
				// fresh FavCompanyView.
				if (convertView instanceof FavCompanyView) {// trick: reuse
					favCompanyView = (FavCompanyView) convertView;
				} else {
					favCompanyView = FavCompanyView_.build(context);
				}
				FavCompany item = getItem(position);
				favCompanyView.bind(item);
				return favCompanyView;
			}

			@Override
			public Object getUniqueId(FavCompany object) {
				// The company id is the identity the adapter uses for each entry.
				return object.getId();
			}

			@Override
			public FavCompany create(JSONObject jsonObject) throws JSONException {
				return FavCompany.parse(jsonObject);
			}
		};
		// The new adapter starts with the rows from the response that caused it to be created.
		favCompanyTabAdapter.append(jsonObject);
		return favCompanyTabAdapter;
	}

	@Override
	protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
		return AbstractAjaxLoader.createCalmLoader(callback);
	}

	@Override
	protected String getUrl(int pageNum) {
		return Urls.myFavCompanies(pageNum);
	}
}
