/*
 * Runs once the stamp animation ends. It shows and animates the result panel, sets the five-minute
 * deadline, seeds the count and starts the ticking.
 */
package com.evrotia.app.activities;

import android.view.View;

import java.util.Calendar;

class QuestionStartRunnable implements Runnable {
    final QuestionActivity activity;

    QuestionStartRunnable(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultPanel.setVisibility(View.VISIBLE);
        activity.resultPanel.setAnimation(activity.digitAnimation);
        activity.digitAnimation.start();
        activity.deadline = Calendar.getInstance();
        activity.deadline.add(Calendar.MINUTE, 5);
        // nextInt(6) yields 0 to 5, so the count starts between 5 and 10, and it must be set
        // before the first tick adds to it.
        activity.currentSalary = 5 + activity.random.nextInt(6);
        activity.showDigits(activity.currentSalary);
        activity.tickUntilDeadline();
    }
}
