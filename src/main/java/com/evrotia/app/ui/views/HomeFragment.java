package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.net.PagedLoader;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.job.SessionManager;
import com.evrotia.app.job.UserState;
import com.evrotia.app.prefs.StarterPrefs;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.dialog.SimpleDialog2;
import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.Refreshable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen: a list of job recruitments under a header with a banner, topic, report and
 * navigation entries. It also handles tickets, unread counts and a one-time starter guide.
 */
public class HomeFragment extends BaseFragment implements CommentCallback, Refreshable {

	BannerBox bannerBox;

	private TextView ticketsButton;
	private TextView unreadCounterView;
	TextView locationButton;

	View navHeader;
	private LoadMoreButton footerView;
	private View navigationBox;
	private HomeListView listView;

	private View starterGuideTips;
	private View starterGuideMask;
	View searchBox;
	View searchBar;

	RecruitmentListAdapter2 recruitmentAdapter;
	private SharedPreferences firstClickPrefs;
	private TouchDismissListener touchListener = new TouchDismissListener(this);

	private PagedLoader dataLoader;

	/**
	 * Starts at -1 so the first onResume reloads whenever the salary is not -1.
	 */
	int lastVersion = -1;
	/**
	 * "_" means no job function has been taken from the profile yet. It also gates the first-click
	 * dialog and the list title.
	 */
	String currentTopicId = "_";

	private void bindHeader(JSONObject json) {
		TextView reportHint = (TextView) navHeader.findViewById(R.id.navReportHint);
		bindTopic(json);
		bannerBox.setBannerData(json);
		navigationBox.setVisibility(View.VISIBLE);
		JSONObject report = json.optJSONObject("report");
		if (report != null) {
			reportHint.setText(report.optString("name"));
		}
		JSONArray array = json.optJSONArray("ad_banner");
		// Only the first entry of ad_banner is shown.
		if (array != null && array.length() > 0) {
			JSONObject banner = array.optJSONObject(0);
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			ImageView view = (ImageView) navHeader.findViewById(R.id.adBanner);
			view.setOnClickListener(new HomeBannerClickListener(this, banner));
			ImageLoader.getInstance().displayImage(banner.optString("img"), view, options, new HomeImageLoadListener(this));
		}
	}

	private void bindTopic(JSONObject json) {
		TextView topicHeat = (TextView) navHeader.findViewById(R.id.topicHeat);
		TextView topicHint = (TextView) navHeader.findViewById(R.id.topicHint);
		JobFunction mainFunction = BaoApplication.getComponent().profile.function;
		JSONObject job = json.optJSONObject("job");
		if (mainFunction != null && job != null) {
			topicHint.setText(mainFunction.getName() + "圈");
			int patcCount = job.optInt("patcCount", 0);
			topicHeat.setVisibility(View.VISIBLE);
			// Counts of 10000 or more are shown in units of 万, truncated. For example, 25000
			// becomes "(2万人)".
			if (patcCount >= 10000) {
				topicHeat.setText("(" + (patcCount / 10000) + "万人)");
			} else {
				topicHeat.setText("(" + patcCount + "人)");
			}
		} else {
			// Without both a profile function and a "job" object, the heat label is hidden. The
			// topic hint keeps its previous text.
			topicHeat.setVisibility(View.GONE);
		}
	}

	private void bindUnreadCount(UserState profile) {
		// Shows the sum of unread comments and unread recruits. For example, 2 + 3 shows "5".
		int userUnread = profile.commentCount + profile.unreadCount;
		if (userUnread > 0) {
			unreadCounterView.setText(String.valueOf(userUnread));
			unreadCounterView.setVisibility(View.VISIBLE);
		} else {
			unreadCounterView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true at most once per fragment instance, and only while the stored "firstClick" flag
	 * was still true. The flag is persisted as false at that moment.
	 */
	private boolean consumeFirstClick() {
		if (firstClickPrefs != null) {
			firstClickPrefs.edit().putBoolean("firstClick", false).apply();
			firstClickPrefs = null;
			return true;
		} else {
			return false;
		}
	}

	void setStarterGuideVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		starterGuideTips.setVisibility(visibility);
		starterGuideMask.setVisibility(visibility);
	}

	public void bindResponse(JSONObject response) {
		String tickets = JsonUtils.getStringOr(response, "ticket", "");
		// A missing or empty ticket field shows 0 and leaves the profile's ticket state unchanged.
		if (TextUtils.isEmpty(tickets)) {
			setTicketText(false, 0);
		} else if (TextUtils.isDigitsOnly(tickets)) {
			// Integer.parseInt throws NumberFormatException for a digit string beyond int range.
			int count = Integer.parseInt(tickets);
			setTicketText(false, count);
			BaoApplication.getComponent().profile.setTickets(false, count);
		} else {
			// Any non-numeric ticket value means unlimited; -1 is stored as the count.
			setTicketText(true, -1);
			BaoApplication.getComponent().profile.setTickets(true, -1);
		}

		int unreadCount = JsonUtils.getIntOr(response, "unread_recruits", 0);
		BaoApplication.getComponent().profile.setUnreadCount(unreadCount);
		int commentCount = JsonUtils.getIntOr(response, "unread_comments", 0);
		BaoApplication.getComponent().profile.setCommentCount(commentCount);

		// The header is bound last, after the profile counters are updated.
		bindHeader(response);
	}

	public void setTicketText(boolean unlimited, int ticketCount) {
		ticketsButton.setText(unlimited ? "∞次" : String.valueOf(ticketCount) + "次");
	}

	@Override
	public void refresh() {
		listView.setSelection(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The city picked from the location button is kept; onResume then reloads for it.
		if (requestCode == 10002 && resultCode == android.app.Activity.RESULT_OK) {
			BaoApplication.getComponent().setCity(data.getStringExtra("city"));
		}
		// The check short-circuits: the first click is consumed only for request code 0. The
		// dialog appears only while no topic has been chosen.
		if (requestCode == 0 && consumeFirstClick()
				&& "_".equals(currentTopicId)) {
			SimpleDialog2 dialog = SimpleDialog2.newTwoButtonDialog(
					getContext(), "温馨提示", "设定月薪及职位，可为您推荐精准的招聘信息");
			dialog.setAcceptText("立即设定");
			dialog.setAcceptCallback(new CategoryClickAction(this, dialog));
			dialog.setCancelListener(new DialogDismissListener(this, dialog));
			dialog.show();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container);
		listView = (HomeListView) view.findViewById(R.id.listView);
		// Inflated with the list as parent for layout params but not attached; it is added as a
		// list header in onViewCreated.
		navHeader = inflater.inflate(R.layout.home_list_header, listView, false);
		footerView = new LoadMoreButton(getActivity());
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Any change in visibility, shown or hidden, removes the starter guide.
		setStarterGuideVisible(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		StarterPrefs prefs = new StarterPrefs(getActivity());
		// The flag is saved before the guide is shown, so the guide appears once per stored
		// preference.
		if (!prefs.isHomeSearchBox().getOr(false)) {
			prefs.isHomeSearchBox().put(true);
			setStarterGuideVisible(true);
		}

		SessionManager manager = BaoApplication.getComponent();
		UserState profile = manager.profile;
		setTicketText(profile.unlimited, profile.ticketCount);
		bindUnreadCount(profile);
		// Reload when the city, the job function or the salary changed since the last load
		boolean needReload = false;
		if (!manager.getCity().contentEquals(locationButton.getText())) {
			locationButton.setText(manager.getCity());
			needReload = true;
		}
		if(profile.function != null && !currentTopicId.equals(profile.function.getId())) {
			currentTopicId = profile.function.getId();
			needReload = true;
		}
		if(lastVersion != profile.salary) {
			lastVersion = profile.salary;
			needReload = true;
		}
		// A single reload covers a change of city, function, salary, or several.
		if(needReload) {
			reload();
		}

		if (!"_".equals(currentTopicId)) {
			((TextView) navHeader.findViewById(R.id.listTitleTxt)).setText("高薪跳槽");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		SharedPreferences sharedPreferences = getContext().getSharedPreferences("HomeFragment", Context.MODE_PRIVATE);
		// Keeps the preferences only while "firstClick" is still true; a null reference later
		// means the first click is already used.
		if (sharedPreferences.getBoolean("firstClick", true)) {
			firstClickPrefs = sharedPreferences;
		}

		searchBox = view.findViewById(R.id.searchBox);
		searchBar = view.findViewById(R.id.searchBar);
		starterGuideMask = view.findViewById(R.id.starterGuideMask);
		starterGuideTips = view.findViewById(R.id.starterGuideTips);
		locationButton = (TextView) view.findViewById(R.id.locationButton);
		ticketsButton = (TextView) view.findViewById(R.id.ticketsButton);
		unreadCounterView = (TextView) view.findViewById(R.id.unreadCounterView);
		ticketsButton.setOnClickListener(new OpenMainMenuListener(this));
		searchBox.setOnClickListener(new SearchClickListener(this));
		locationButton.setOnClickListener(new SearchCityClickListener(this));
		view.findViewById(R.id.myButton).setOnClickListener(new MyActivityClickListener(this));

		bannerBox = (BannerBox) navHeader.findViewById(R.id.bannerBox);
		navigationBox = navHeader.findViewById(R.id.navigationBox);
		// Stays hidden until bindHeader receives a response.
		navigationBox.setVisibility(View.GONE);

		// Header and footer are added before setAdapter. Older ListView versions reject
		// addHeaderView after an adapter is set. Passing false keeps them out of item selection.
		listView.addHeaderView(navHeader, null, false);
		navHeader.findViewById(R.id.navEvaluation).setOnClickListener(new EvaluationClickListener(this));
		navHeader.findViewById(R.id.navRank).setOnClickListener(new RankClickListener(this));
		navHeader.findViewById(R.id.navEvent).setOnClickListener(new TopicHomeClickListener(this));
		navHeader.findViewById(R.id.navReport).setOnClickListener(new ReportListClickListener(this));

		ParallaxController controller = new ParallaxController(this);
		listView.setListHeaderScrollYListener(controller);
		listView.addFooterView(footerView, null, false);
		recruitmentAdapter = new RecruitmentListAdapter2(this, getActivity(), R.layout.recruitment_list_item);
		listView.setAdapter(recruitmentAdapter);
		listView.setOnItemClickListener(recruitmentAdapter);

		starterGuideTips.setOnTouchListener(touchListener);
		starterGuideMask.setOnTouchListener(touchListener);

		dataLoader = new JobListHandler(this, getActivity()).setLoadingView(footerView)
				.setViewProvider(this).setView(this);
	}

	@Override
	public void reload() {
		// The hosting activity reloads its own data first, when it supports that, then the job
		// list loads again.
		if (getActivity() instanceof CommentCallback) {
			CommentCallback callback = (CommentCallback) getActivity();
			callback.reload();
		}
		dataLoader.reload();
	}

}
