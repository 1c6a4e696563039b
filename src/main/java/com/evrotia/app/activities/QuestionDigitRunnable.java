/*
 * Posted by animateDigits after the frame delay. It writes the captured value into the four digit
 * views, then plays digitAnimation on each one.
 */
package com.evrotia.app.activities;

class QuestionDigitRunnable implements Runnable {
    final QuestionActivity activity;
    final int salary;

    QuestionDigitRunnable(QuestionActivity activity, int salary) {
        this.activity = activity;
        this.salary = salary;
    }

    @Override
    public void run() {
        activity.showDigits(salary);
        activity.digitThousands.startAnimation(activity.digitAnimation);
        activity.digitHundreds.startAnimation(activity.digitAnimation);
        activity.digitTens.startAnimation(activity.digitAnimation);
        activity.digitOnes.startAnimation(activity.digitAnimation);
    }
}
