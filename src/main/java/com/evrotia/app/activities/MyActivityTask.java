/*
 * Runnable that, when run, passes its MyActivity_ to the static helper MyActivity_.access$2800.
 */
package com.evrotia.app.activities;

class MyActivityTask implements Runnable {
    final MyActivity_ activity;

    MyActivityTask(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void run() {
        MyActivity_.access$2800(this.activity);
    }
}
