/*
 * When run, passes its fixed count to the search button through the static access$2800 helper.
 */
package com.evrotia.app.ui.views;

class SearchCountUpdater implements Runnable {

    final RecruitmentSearchButton_ button;

    final int count;

    SearchCountUpdater(final RecruitmentSearchButton_ button, final int count) {
        this.button = button;
        this.count = count;
    }

    @Override
    public void run() {
        RecruitmentSearchButton_.access$2800(button, count);
    }
}
