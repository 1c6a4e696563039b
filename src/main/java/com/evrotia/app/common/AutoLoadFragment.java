/*
 * List fragment that runs a forced search for its preset keyword as soon as its view is created,
 * and skips it when no keyword is set.
 */
package com.evrotia.app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 在 onViewCreated 方法中实现数据自动加载，无特殊情况，请继承此类。
 */
public abstract class AutoLoadFragment<T> extends BaseListFragment<T> {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(!TextUtils.isEmpty(keyword)) {
			search(keyword, true);
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = String.valueOf(keyword);
	}

}
