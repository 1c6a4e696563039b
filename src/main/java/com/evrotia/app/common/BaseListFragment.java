/*
 * Drives a paged list that fills from JSON fetched for a keyword. A search builds its URL through
 * the subclass and fetches it with JsonLoader. Page one builds a new adapter and later pages
 * append to it; after either, the adapter's page counter is advanced, and the footer button and
 * loadMore request the page that counter then reads. A search asked for before the view and
 * activity exist is deferred to onActivityCreated. Loading state goes to the shared indicator, an
 * optional state watcher and an OnCompleteListener, and responses for a keyword other than the
 * current one are dropped.
 */
package com.evrotia.app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotia.app.R;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.network.JsonLoader;
import com.evrotia.app.search.SearchError;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.ThreadHelper;
import com.evrotia.app.widgets.components.AutoCompleteAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListFragment<T> extends BaseFragment implements Reloadable {
	protected TabAdapter<T> adapter;
	protected String keyword;
	/**
	 * Taken from the "token" field of the response that built the current adapter; appended pages
	 * leave it unchanged.
	 */
	protected String token = null;
	private ListView listView;
	private View emptyTips;
	private boolean isLoading = false;
	/**
	 * Page-one URL of the last non-forced search, used to skip an identical repeat request.
	 */
	private String oldKey = null;
	/**
	 * Set when a search arrives before the view or activity exists, and cleared once in
	 * onActivityCreated.
	 */
	private boolean searchWhenViewCreated = false;

	public BaseListFragment() {

	}

	private MoreButton moreButton;
	private AutoCompleteAdapter.StateWatcher stateWatcher;
	protected OnCompleteListener onCompleteListener;

	public ListView getListView() {
		return listView;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public TabAdapter<T> getAdapter() {
		return adapter;
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

	protected void initListHeader() {
    }

	/**
	 * Puts the given view in the empty-tips view's slot in its parent, with the same layout
	 * params; does nothing if the layout has no empty_tips view.
	 */
	protected void replaceEmptyTips(View view) {
		if(emptyTips != null) {
			ViewGroup.LayoutParams params = emptyTips.getLayoutParams();
			ViewGroup parent = (ViewGroup) emptyTips.getParent();
			int index = parent.indexOfChild(emptyTips);
			parent.removeView(emptyTips);
			parent.addView(view, index, params);
		}
	}

	public void setStateWatcher(AutoCompleteAdapter.StateWatcher stateWatcher) {
		this.stateWatcher = stateWatcher;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		emptyTips = view.findViewById(R.id.empty_tips);
		if(emptyTips instanceof TextView) {
			((TextView) emptyTips).setText(getEmptyTips());
		}
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setItemsCanFocus(true);
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		moreButton = MoreButton_.build(view.getContext(), null);
		// Headers added by this hook come before the footer and before any adapter is set on the
		// list.
		initListHeader();
		listView.addFooterView(moreButton);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(parent != null) {
					// The ListView reports a wrapping adapter once headers or footers are added,
					// so position counts header rows too.
					Adapter adapter = parent.getAdapter();
					if(adapter != null) {
						Object data = adapter.getItem(position);
						BaseListFragment.this.onItemClick(data, position);
					}
				}
			}
		});

		hideMoreButton();
		moreButton.setOnClickListener(new View.OnClickListener() {
			// 点击 “下一页” 后延迟 100ms 再加载
			private Runnable delayLoad = new Runnable() {
				@Override
				public void run() {
					loadMore();
				}
			};

			@Override
			public void onClick(View v) {
				// The spinner started here is stopped by afterAjax, which treats any page above
				// one as a footer load.
				moreButton.showLoading();
				ThreadHelper.delayUiThread(delayLoad, 100l);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(searchWhenViewCreated) {
			searchWhenViewCreated = false;
			// Runs the deferred search only if a keyword is set and the list is still empty, so
			// rows already shown are not fetched again.
			if(!TextUtils.isEmpty(keyword) && (adapter == null || adapter.getCount() <= 0)) {
				search(keyword, true);
			}
		}
	}

	/**
	 * 搜索关键字。
	 *
	 * @param keyword      关键字
	 * @param forceRefresh 是否刷新
	 */
	public void search(String keyword, boolean forceRefresh) {
		// Null or empty keywords are ignored entirely, including the deferral flag.
		if(shouldSearch(keyword)) {
			if(!forceRefresh) {
				// Example: two non-forced searches for the same keyword give the same page-one
				// URL, so the second returns here; a forced search skips this check and leaves
				// oldKey unchanged.
				String nowKey = getUrl(keyword, 1);
				if(nowKey.equals(oldKey)) {
					return;
				}
				oldKey = nowKey;
			}
			this.keyword = keyword;
			// Without a view or activity, the keyword is kept and the request is left to
			// onActivityCreated.
			if(getView() == null || getActivity() == null) {
				searchWhenViewCreated = true;
			}
			else {
				search(keyword, 1);
			}
		}
	}

	private boolean shouldSearch(String keyword) {
		return !TextUtils.isEmpty(keyword);
	}

	private void search(final String keyword, final int pageNum) {
		NetworkAccessor.hideBadNetwork(getActivity());
		// Only page one uses the shared loading indicator; later pages rely on the footer button's
		// spinner.
		if(pageNum <= 1) {
			showLoading();
        }

		if(!AppUtils.isNetworkConnected(getActivity())) {
			hideLoading();
			// With no connection afterAjax never runs, so the footer spinner started by the click
			// must be stopped here.
			if(pageNum > 1) {
				moreButton.hideLoading();
			}
			showBadNetwork();
			return;
        }
		String url = getUrl(keyword, pageNum);
        JsonLoader.ajax(getActivity(), url, new JsonLoader.JsonListener() {
            @Override
            protected void beforeAjax() {
                if (stateWatcher != null) {
                    stateWatcher.onStartLoad();
                }

                if (onCompleteListener != null) {
                    onCompleteListener.beforeLoad(BaseListFragment.this);
                }
            }

            @Override
            protected void afterAjax(boolean success) {
                // Stops whichever indicator was started for this page, on success or failure
                // alike.
                if (pageNum <= 1) {
                    hideLoading();
                }
                else {
                    moreButton.hideLoading();
                }

                if (stateWatcher != null) {
                    stateWatcher.onEndLoad();
                }

                if (success) {
                    notifyComplete();
                }
            }

            @Override
            protected void ajaxFailure(int statusCode, JSONObject response) {
                showBadNetwork();
            }

            @Override
            protected void ajaxSuccess(JSONObject json) {
                // 当前关键字为空或与本次请求的关键字一致时才处理结果，否则丢弃
                if (BaseListFragment.this.keyword == null || BaseListFragment.this.keyword.equals(keyword)) {
                    // An error response is shown to the user and leaves the adapter and the more
                    // button untouched.
                    if (SearchError.hasError(json)) {
                        SearchError.show(getActivity(), json);
                    }
                    else {
                        setAdapter(json, pageNum);
                        if (adapter != null && adapter.hasMore()) {
                            showMoreButton();
                        }
                        else {
                            hideMoreButton();
                        }
                    }
                }
            }
        });
    }

	private void showBadNetwork() {
		if(getActivity() != null) {
			final BadNetworkView badNetworkView = (BadNetworkView)getActivity().findViewById(R.id.bad_network);
			if(badNetworkView != null) {
				badNetworkView.show();
				badNetworkView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						badNetworkView.hide();
						// The retry always asks for page one of the current keyword, not the page
						// that failed.
						search(keyword, 1);
					}
				});
				if(onCompleteListener != null) {
					// The listener hears of the failure only when the bad-network view exists;
					// otherwise only the toast appears.
					onCompleteListener.onBadNetwork(this);
				}
			}
			else {
				showMessage("网络异常");
			}
		}
	}

	protected void setAdapter(JSONObject json, int pageNum) {
        try {
			// Later pages append to the existing adapter; page one, or any page when there is no
			// adapter yet, builds a fresh one and replaces the list's adapter.
			if(pageNum > 1 && adapter != null) {
				this.adapter.append(json);
			}
			else {
				this.adapter = createNewAdapter(json);
				if(pageNum == 1 && this.adapter.getCount() == 0) {
					showEmptyTips();
				}
				else {
					hideEmptyTips();
				}
				listView.setAdapter(adapter);
				this.token = json.optString("token");
			}
			// Advanced after both append and replace. Example: if the counter then reads 3,
			// loadMore requests page 3 and reloadCurrentPage requests page 2.
			adapter.increasePageNum();
		} catch (JSONException e) {
			ErrorHandler.handle(e);
			showMessage("未知异常");
		}
    }

	protected void showEmptyTips() {
		if(emptyTips != null) {
			emptyTips.setVisibility(View.VISIBLE);
		}
	}

	protected void hideEmptyTips() {
		if(emptyTips != null) {
			emptyTips.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs after each successful request, and also when loadMore finds no further page, so
	 * listeners still get onLoadComplete.
	 */
	private void notifyComplete() {
		if(this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
		if(onCompleteListener != null) {
			onCompleteListener.onLoadComplete(this);
		}
	}

	protected String getEmptyTips() {
		return "非常抱歉，没有搜索到结果。";
	}

	protected void showLoading() {
		hideEmptyTips();
		// Only first-page loads set this flag; footer loads leave it false.
		isLoading = true;
		NetworkAccessor.showLoading(getActivity());
	}

	protected void hideLoading() {
		isLoading = false;
		NetworkAccessor.hideLoading(getActivity());
	}

	protected abstract void onItemClick(Object item, int position);

	protected abstract String getUrl(String keyword, int pageNum);

	protected abstract TabAdapter<T> createNewAdapter(JSONObject json) throws JSONException;

	protected void showMessage(String tips) {
		Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
	}


	/* ------------------------------促使具体加载的函数---------------------------- */
	/**
	 * 点击更多按钮
	 */
	public void loadMore() {
		// With no adapter or no further page nothing is fetched and only notifyComplete runs.
		if(adapter != null && adapter.hasMore()) {
			// 如果数据已经加载过且目前有下一页，就加载下一页
			if(adapter != null) {
				search(keyword, adapter.getPageNum());
			}
			else {
				reload();
			}
		}
		else {
			notifyComplete();
		}
	}

	/**
	 * 清空列表
	 */
	public void clear() {
		// Does nothing before the first adapter exists.
		if(adapter != null) {
			moreButton.gone();
			adapter.reset();
		}
	}

	@Override
	public void reload() {
		clear();
		search(keyword, 1);
	}

	public void reloadCurrentPage() {
		// Asks for the last page already loaded, one below the counter, or page one when the
		// counter is at one or no adapter exists.
		if(adapter != null && adapter.getPageNum() > 1) {
			search(keyword, adapter.getPageNum() - 1);
		}
		else {
			search(keyword, 1);
		}
	}

	private void showMoreButton() {
		moreButton.show();
	}

	private void hideMoreButton() {
		moreButton.setVisibility(View.GONE);
	}

	public boolean isFirstPage() {
		// Also counts as the first page when no adapter exists yet.
		return adapter == null || adapter.getPageNum() == 1;
	}

	/**
	 * beforeLoad fires as each request starts, onLoadComplete fires on success or when paging is
	 * exhausted, and onBadNetwork fires when the failure view is shown.
	 */
	public interface OnCompleteListener {
		void beforeLoad(BaseListFragment fragment);
		void onLoadComplete(BaseListFragment fragment);
		void onBadNetwork(BaseListFragment fragment);
	}
}
