/*
 * Job detail screen: reload() requests the detail JSON for jobId, and onJsonLoaded binds the job
 * card, salary structure, salary range, welfare grid, company ranking, latest comment and favorite
 * search, hiding each section whose data is missing or empty. setupViews() must run first; it
 * wires the title bar, menu and favorite callbacks, hides content until data arrives, then loads.
 * The job and cityName saved by a load feed share(), and rankingPresenter, rebuilt on each load,
 * is read by openSearchResult and onLoginResult, so those need a completed load.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.activities.model.ItemState;
import com.evrotia.app.bgz.R;
import com.evrotia.app.core.TopicCache;
import com.evrotia.app.db.Comment;
import com.evrotia.app.job.SimpleJobRecord;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.share.JobShareProvider;
import com.evrotia.app.ui.action.ErrorHandler;
import com.evrotia.app.ui.action.FavoriteButton;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.views.CircleStatView;
import com.evrotia.app.ui.views.CompanyRankItemView;
import com.evrotia.app.ui.views.CountBarView;
import com.evrotia.app.ui.views.JobCardView;
import com.evrotia.app.ui.views.JobDetailCommentView;
import com.evrotia.app.ui.views.JobDetailMenuView;
import com.evrotia.app.ui.views.JobDetailMenuViewInflated;
import com.evrotia.app.ui.views.LeftAlignedTitleBar;
import com.evrotia.app.ui.views.SearchIndicatorView;
import com.evrotia.app.ui.views.SearchResultsView;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailContent extends JsonRequestActivity {

	SharePrefs jobDataSource;
	LeftAlignedTitleBar titleBar;
	String companyName;
	boolean fromCompany = false;
	JobCardView jobInfoView;
	private String companySid;
	String jobId;
	SearchIndicatorView favoriteButton;
	private SimpleJobRecord job;
	private String titleSid;
	private String cityName;

	JobDetailCommentView commentView;

	SearchResultsView salaryView;

	private FavoriteButton rankingPresenter;
	LinearLayout rankLayout;
	TextView companyRankText;
	TextView rankStatusText;
	View progressView;
	View rankContainer;
	ImageView rankImage;
	ScrollView scrollView;
	ListView listView;
	CircleStatView baseSalaryBar;
	CircleStatView bonusSalaryBar;
	CircleStatView allowanceSalaryBar;
	CountBarView salaryRangeItem1, salaryRangeItem2, salaryRangeItem3,
			salaryRangeItem4, salaryRangeItem5;
	GridView welfareGrid;
	View salaryStructureLayout, salaryStructureDivider, salaryRangeLayout,
			salaryRangeDivider, welfareLayout;
	JobDetailMenuView moreMenu;
	int welfareRowHeight;
	int welfareRowSpacing;

	private ShareResultHandler shareHelper = new ShareResultHandler();

	LinearLayout shareLayout;

	/**
	 * Reads [value, times] from statItem, treating a missing array or null slot as 0, and sets the
	 * bar's percentage as value relative to avg in integer arithmetic; for example value 4500 with
	 * avg 6000 gives 4500 * 100 / 6000 = 75, and avg 0 gives 0. Returns times so the caller can
	 * tell whether the row has any records.
	 */
	private int bindSalaryRow(CircleStatView bar, JSONArray statItem, int avg)
			throws JSONException {
		int value = statItem != null && !statItem.isNull(0) ? statItem
				.getInt(0) : 0;
		int times = statItem != null && !statItem.isNull(1) ? statItem
				.getInt(1) : 0;
		bar.setValue(value);
		bar.setRecordCount(times);
		bar.setPercentage(avg == 0 ? 0 : value * 100 / avg);
		return times;
	}

	private void showWelfare(JSONArray welfare) throws JSONException {
		if (welfare == null || welfare.length() <= 0) {
			welfareGrid.setVisibility(View.GONE);
			welfareLayout.setVisibility(View.GONE);
			return;
		}
		String[] items = new String[welfare.length()];
		for (int i = 0; i < items.length; i++) {
			items[i] = welfare.getString(i);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.job_detail_welfare, items);

		// Rows assume three items per row; 7 items give ceil(7 / 3) = 3 rows.
		int rows = (int) Math.ceil((float) items.length / 3);
		welfareGrid.setAdapter(adapter);
		ViewGroup.LayoutParams params = welfareGrid.getLayoutParams();
		// Spacing appears only between rows; with row height 40, spacing 10 and 3 rows the grid is
		// 40 * 3 + 10 * 2 = 140 px tall.
		params.height = welfareRowHeight * rows + welfareRowSpacing * (rows - 1);
		// The params object edited above is the one passed back here, so the new height takes
		// effect.
		welfareGrid.setLayoutParams(welfareGrid.getLayoutParams());
		welfareGrid.setVisibility(View.VISIBLE);
		welfareLayout.setVisibility(View.VISIBLE);
	}

	private void showSalaryRange(JSONArray salaryRange) throws JSONException {
		if (salaryRange == null || salaryRange.length() <= 0) {
			salaryRangeLayout.setVisibility(View.GONE);
			salaryRangeDivider.setVisibility(View.GONE);
			return;
		}
		CountBarView[] items = new CountBarView[] { salaryRangeItem1,
				salaryRangeItem2, salaryRangeItem3, salaryRangeItem4,
				salaryRangeItem5 };
		// At most five buckets are shown; extra entries in salaryRange are ignored.
		int n = Math.min(salaryRange.length(), items.length);
		int total = 0;
		// Hiding all five bars first keeps bars from an earlier, longer load from staying visible.
		for (int i = 0; i < items.length; i++) {
			items[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < n; i++) {
			CountBarView item = items[i];
			// Each entry needs "count" and "salary_avg"; a missing key throws JSONException, which
			// onJsonLoaded turns into an error toast and finish().
			JSONObject salaryItem = salaryRange.getJSONObject(i);
			int count = salaryItem.getInt("count");
			item.setData(salaryItem.getString("salary_avg"), count);
			item.setVisibility(View.VISIBLE);
			// total is the largest count, not the sum, and every shown bar gets it; counts 3, 9
			// and 5 give total 9 for all three.
			if (count > total) {
				total = count;
			}
		}
		for (int i = 0; i < n; i++) {
			items[i].setTotal(total);
		}
		// When no bucket has a positive count the section and its divider are hidden even though
		// the bars were filled.
		if (total <= 0) {
			salaryRangeLayout.setVisibility(View.GONE);
			salaryRangeDivider.setVisibility(View.GONE);
			return;
		}
		salaryRangeLayout.setVisibility(View.VISIBLE);
		salaryRangeDivider.setVisibility(View.VISIBLE);
	}

	private void showSalaryStructure(int avgSalary, JSONObject salaryStructure)
			throws JSONException {
		if (salaryStructure == null) {
			salaryStructureLayout.setVisibility(View.GONE);
			salaryStructureDivider.setVisibility(View.GONE);
			return;
		}
		int baseCount = bindSalaryRow(baseSalaryBar,
				salaryStructure.optJSONArray("base"), avgSalary);
		int bonusCount = bindSalaryRow(bonusSalaryBar,
				salaryStructure.optJSONArray("bonus"), avgSalary);
		int statCount = bindSalaryRow(allowanceSalaryBar,
				salaryStructure.optJSONArray("allowance"), avgSalary);
		// The section is shown only if at least one of base, bonus or allowance has a positive
		// record count.
		if (baseCount <= 0 && bonusCount <= 0 && statCount <= 0) {
			salaryStructureLayout.setVisibility(View.GONE);
			salaryStructureDivider.setVisibility(View.GONE);
			return;
		}
		salaryStructureLayout.setVisibility(View.VISIBLE);
		salaryStructureDivider.setVisibility(View.VISIBLE);
	}

	private void showCompanyRank() {
		// A new presenter is built from the current job on each load, so job must be assigned
		// before this is called.
		rankingPresenter = new FavoriteButton(this, job, rankContainer,
				rankImage, rankStatusText);
		progressView.setVisibility(View.VISIBLE);
		rankingPresenter.update();
	}

	final void openCompany() {
		// Finishing first means that, when the screen was opened from a company page, it simply
		// returns there; otherwise the company screen is started with companySid and companyName
		// from the last load, which default to an empty id.
		finish();
		if (!fromCompany) {
			ActivityTransitions.slideRightIn(this);
			CompanyActivity_.newIntentBuilder(this).withCompanyId(companySid)
					.withCompanyName(companyName).start();
		}
	}

	private void showComment(JSONObject commentJson) {
		if (commentJson != null) {
			// The section is hidden both when "comment" is absent and when Comment.fromJson gives
			// null; a parsed comment is also pushed into TopicCache before binding.
			Comment comment = Comment.fromJson(commentJson);
			if (comment != null) {
				TopicCache.getInstance().updateTopic(comment);
				commentView.bind(comment, false, false);
				commentView.setVisibility(View.VISIBLE);
				return;
			}
		}
		commentView.setVisibility(View.GONE);
	}

	void onLoginResult(int result, Intent intent) {
		// Only a successful login marks the ranking as favorited and refreshes it;
		// rankingPresenter must already exist from a load.
		if (result == RESULT_OK) {
			rankingPresenter.setFavorited(true);
			rankingPresenter.update();
		}
	}

	@Override
	protected void onJsonLoaded(JSONObject json) {
		// When ErrorHandler reports it handled the response, nothing on the screen is bound.
		if (ErrorHandler.handle(this, json)) {
			return;
		}
		try {
			// "job" is required; without it getJSONObject throws and the catch below closes the
			// screen.
			JSONObject record = json.getJSONObject("job");
			SimpleJobRecord jobInfo = new SimpleJobRecord(record);
			jobInfoView.bind(jobInfo);
			// A missing salary_avg becomes 0, which makes every salary structure percentage 0.
			showSalaryStructure(JsonUtils.getIntOr(record, "salary_avg",
					Integer.valueOf(0)),
					json.optJSONObject("salary_structure"));
			showSalaryRange(json.optJSONArray("salary_range"));
			showWelfare(json.optJSONArray("welfare"));
			companySid = JsonUtils.getStringOr(record, "company_sid", "");
			titleSid = JsonUtils.getStringOr(record, "title_sid", "");
			// A missing city falls back to a fixed default label, so only an explicitly empty city
			// hides the ranking through the check below.
			String city = record.optString("city", "全国");

			if (TextUtils.isEmpty(city) || CompanyRankItemView.isEmpty(json)) {
				companyRankText.setVisibility(View.GONE);
				rankLayout.setVisibility(View.GONE);
			} else {
				companyRankText.setText(jobInfo.getName() + " 在 " + city
						+ " 的公司排行");
				CompanyRankItemView.populate(this, rankLayout, json,
						jobInfo.getId());
			}
			showComment(json.optJSONObject("comment"));
			// job and cityName are stored here, before showCompanyRank, which reads job, and
			// before share() can use them.
			job = jobInfo;
			cityName = city;
			showCompanyRank();
			// updateFavoriteState searches only while progressView is visible, so this must come
			// before the call at the end of the try block.
			progressView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			scrollToTop();
			favoriteButton.setOnClickListener(new SearchResultClickListener(
					this));
			updateFavoriteState();
		} catch (JSONException e) {
			ExceptionUtil.printException(e);
			ToastUtils.show(this, "未知错误");
			finish();
		}
	}

	void setupViews() {
		titleBar.setScrollTopListener(scrollView);
		titleBar.setTitleText(companyName);
		// progressView starts hidden so updateFavoriteState does nothing until a load makes it
		// visible, and the scroll view stays invisible until content is bound.
		progressView.setVisibility(View.GONE);
		scrollView.setVisibility(View.INVISIBLE);
		moreMenu = JobDetailMenuViewInflated.create(this);
		moreMenu.setOnClickListener(new MoreMenuListener(this));
		titleBar.setMenuBtnListener(new MenuClickListener(this));
		favoriteButton.setListener(new SalaryCallback(this));
		reload();
	}

	public void openSearchResult() {
		// Uses rankingPresenter, so this must follow a completed load; the result comes back with
		// request code 10018.
		ItemState state = new ItemState(companyName, jobInfoView.getJobName());
		state.setToken(jobId, rankingPresenter.isFavorited());
		RecruitmentSearchResultActivity_.intentFor(this).exactParams(state)
				.l(10018);
	}

	void updateFavoriteState() {
		// Skipped once the activity is finishing, since the search would only update views that
		// are going away.
		if (isFinishing()) {
			return;
		}
		if (progressView.getVisibility() == View.VISIBLE) {
			favoriteButton.search(companyName, jobInfoView.getJobName());
		}
	}

	void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	void share() {
		// Does nothing until a load has set job, because the share provider needs its company,
		// name, id and average salary.
		if (job == null) {
			return;
		}
		Bitmap bitmap = BitmapUtil.captureViewWithHeader(titleBar,
				shareLayout);
		ShareDialog dialog = new ShareDialog(this, shareHelper);
		dialog.setImage(bitmap).setEventLabel("jobDetail")
				.setProvider(new JobShareProvider(job.getCompanyName(),
						job.getName(), job.getId(), job.getSalaryAvg(), cityName))
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results are also passed to shareHelper so a share dialog started here can learn its
		// outcome.
		super.onActivityResult(requestCode, resultCode, data);
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void reload() {
		String url = ApiUrls.jobDetailUrl(jobId);
		requestJson(url);
	}

}
