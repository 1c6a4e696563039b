/*
 * Follows a company search that finds nothing to the question form and checks what the form sends
 * to the test server. openFromEmptySearch goes from the home search box to the search screen and
 * types the company. It waits for the tips of an empty result, taps their button and returns the
 * QuestionActivity_ it starts. shownButton finds that button by walking the view tree. One test
 * submits a full question and reads it back from the server's store; the other gives a salary
 * under 100 and checks that nothing is stored.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Store;

/** Ask the crowd about a salary: a search that finds nothing → its tips → the question form. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /**
     * Set in start; the tests read its store to see what the form sent.
     */
    private ApiServer server;

    @Before
    public void start() {
        TestHost.bootDevice();
        server = TestHost.startServer();
    }

    /** The question screen, reached from the tips of a company search that finds nothing. */
    private static QuestionActivity_ openFromEmptySearch(String company) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.searchBox).performClick();
        // Takes the activity the search box click started and builds it.
        Activity search = TestHost.waitForNext(main, 5000);
        assertTrue(search instanceof SearchActivity_);
        ((EditText) search.findViewById(R.id.content)).setText(company);
        // The search answer arrives asynchronously; the tips' button is only shown once an empty
        // result is in.
        TestHost.waitFor(() -> shownButton(search.getWindow().getDecorView()) != null, 10000);
        shownButton(search.getWindow().getDecorView()).performClick();
        Activity next = TestHost.waitForNext(search, 5000);
        assertTrue(next instanceof QuestionActivity_);
        return (QuestionActivity_) next;
    }

    /** The empty-result tips' button, once shown. */
    private static View shownButton(View v) {
        // A view matches only with id button, shown, and a parent whose subtree holds an R.id.text
        // view, which narrows it to a button set beside a text. A hidden copy is passed over.
        if (v.getId() == R.id.button && v.isShown() && v.getParent() instanceof View
                && ((View) v.getParent()).findViewById(R.id.text) != null) {
            return v;
        }
        // Depth-first in child order; the first match wins, and null means no shown button yet,
        // which keeps the wait going.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shownButton(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void askingAboutACompanyNobodyReportedStoresTheQuestion() {
        QuestionActivity_ ask = openFromEmptySearch("无名小店");
        // The form is filled with the searched company, so only title and salary are typed.
        assertEquals("无名小店", ((EditText) ask.findViewById(R.id.companyText)).getText().toString());
        ((EditText) ask.findViewById(R.id.titleText)).setText("Java工程师");
        ((EditText) ask.findViewById(R.id.salaryText)).setText("15000");
        ask.findViewById(R.id.submitButton).performClick();

        // Success is read from the submitted view becoming visible; the submit button is then
        // gone.
        TestHost.waitFor(() -> ask.findViewById(R.id.submitted).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, ask.findViewById(R.id.submitButton).getVisibility());
        List<Map<String, Object>> questions = server.store().list("questions");
        // Exactly one question is stored: a second one would mean a double send.
        assertEquals(1, questions.size());
        assertEquals("无名小店", Store.str(questions.get(0), "company_name"));
        assertEquals("Java工程师", Store.str(questions.get(0), "title_name"));
        // Sent as the number 15000 from the text "15000"; the 0 is Store.num's default when the
        // field is absent.
        assertEquals(15000, Store.num(questions.get(0), "salary", 0));
    }

    @Test
    public void aSalaryUnder100IsRefusedInTheFormAndNothingIsSent() throws Exception {
        QuestionActivity_ ask = openFromEmptySearch("无名小店");
        ((EditText) ask.findViewById(R.id.titleText)).setText("Java工程师");
        EditText salary = ask.findViewById(R.id.salaryText);
        salary.setText("99");
        ask.findViewById(R.id.submitButton).performClick();

        // A refused salary empties the box and shows its message as the hint instead.
        assertEquals("", salary.getText().toString());
        assertEquals("请输入合理的月薪", salary.getHint().toString());
        // An absent request cannot be awaited, so a short pause gives any send time to arrive
        // before the store is checked.
        Thread.sleep(300);
        assertTrue(server.store().list("questions").isEmpty());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.submitButton).getVisibility());
    }
}
