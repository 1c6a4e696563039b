/*
 * Builds EvaluationActivity_ against the test server and checks its result and input fragments.
 * Their views must be bound once setup finishes. A result posted from another thread must change
 * the age score only when the main looper runs. Submitting a rating must give the city score a
 * non-negative value.
 */
package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.EvaluationActivity_;
import com.evrotia.app.bgz.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The evaluation screen's two fragments bind their views; a result reaches the cards. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFragmentsTest {

    @Test
    public void fragmentsBindAndSubmitReachesResult() throws Exception {
        TestHost.bootDevice();
        TestHost.startServer();
        EvaluationActivity_ screen = Robolectric.buildActivity(EvaluationActivity_.class).setup().get();
        // Idling first lets the fragments finish binding their views before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        final EvaluationResultFragment_ result = (EvaluationResultFragment_) screen.getSupportFragmentManager()
                .findFragmentById(R.id.resultFragment);
        final EvaluationInputFragment_ input = (EvaluationInputFragment_) screen.getSupportFragmentManager()
                .findFragmentById(R.id.inputFragment);
        assertNotNull(result.cityCard);
        assertNotNull(result.ageCard);
        assertNotNull(result.headerView);
        assertNotNull(input.ratingInput);
        assertEquals("马上评测", input.resultText.getText().toString());

        // A result arriving off the main thread is applied on it.
        final JSONObject json = new JSONObject("{\"greaterThan\":64}");
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                result.applyAgeResult(false, json);
            }
        });
        t.start();
        t.join();
        // Right after the thread ends, the score is still -1, because applyAgeResult leaves the
        // change to the main thread rather than applying it on the caller's.
        assertEquals(-1, result.ageScore);
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper applies the queued result, so greaterThan 64 becomes the age
        // score.
        assertEquals(64, result.ageScore);

        // Submits a rating of 8000. The city score turns non-negative once the reply is applied,
        // which the wait below detects.
        input.ratingInput.setValue(8000);
        input.submitButton.performClick();
        TestHost.waitFor(() -> result.cityScore >= 0, 8000);
        assertTrue(result.cityScore >= 0);
    }
}
