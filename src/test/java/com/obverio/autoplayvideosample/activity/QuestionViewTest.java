/*
 * Checks the FAQ list: each row shows a question with its answer hidden, a tap on the question
 * opens the answer and a tap on que_m closes it again. The shared assertion is public and static
 * so that other tests can run it on their own FAQ list.
 */
package com.obverio.autoplayvideosample.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.LoggedIn;
import com.obverio.autoplayvideosample.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionViewTest {

    /** The FAQ rows of /fq; a tapped question opens its answer and tapping it again closes it. */
    public static void assertFaqOpensAndCloses(ListView list) {
        // The /fq reply is expected to give four rows. Row 1 is used so the check can also show
        // that row 0 stays closed.
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("How much water does a tank need?", ((TextView) row.findViewById(R.id.que)).getText().toString());
        // Answers start hidden and open only on a tap.
        assertEquals(View.GONE, row.findViewById(R.id.lay_ans).getVisibility());
        row.findViewById(R.id.que).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_ans).getVisibility());
        // The answer text is shown with an "Answer -  " prefix, which has two spaces after the
        // dash.
        assertEquals("Answer -  A 4 m round tank holds about 10,000 litres; keep it at least 1.2 m deep.",
                ((TextView) row.findViewById(R.id.ans)).getText().toString());
        // Opening row 1 must not open any other row; each row keeps its own open state.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lay_ans).getVisibility());
        // Closing is done through que_m, not que; after it, que must be visible again.
        row.findViewById(R.id.que_m).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.lay_ans).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.que).getVisibility());
    }

    @Test
    public void faqQuestionsOpenAndCloseTheirAnswers() throws Exception {
        LoggedIn.user();
        QuestionView faq = Robolectric.setupActivity(QuestionView.class);
        // The list is read only once AppHost.idle returns, since the assertions need the FAQ rows
        // filled in.
        AppHost.idle();
        assertFaqOpensAndCloses(faq.findViewById(R.id.listview));
    }

    @Test
    public void aRowReusedForAnotherQuestionShowsItClosed() throws Exception {
        LoggedIn.user();
        QuestionView faq = Robolectric.setupActivity(QuestionView.class);
        AppHost.idle();
        ListView list = faq.findViewById(R.id.listview);
        View row = list.getChildAt(1);
        row.findViewById(R.id.que).performClick();
        // Passing the opened row as convertView for position 3 mimics the ListView recycling it;
        // the adapter must reset que, que_m and lay_ans rather than carry over row 1's open state.
        View reused = list.getAdapter().getView(3, row, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.que).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.que_m).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.lay_ans).getVisibility());
    }
}
