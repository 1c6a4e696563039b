/*
 * Holds three setData arguments fixed at construction and, when run, passes value, message and
 * rating in that order to the header's superSetData.
 */
package com.evrotia.app.ui.views;

class HeaderUpdateRunnable implements Runnable {
    final EvaluationResultHeader_ header;
    final int value;
    final String message;
    final int rating;
    
    HeaderUpdateRunnable(EvaluationResultHeader_ header, int value, String message, int rating) {
        this.header = header;
        this.value = value;
        this.message = message;
        this.rating = rating;
    }

    @Override
    public void run() {
        // Invokes the base class implementation of setData, not the UI-thread override.
        header.superSetData(value, message, rating);
    }
}
