/*
 * Robolectric tests of the practice exam: its intro text and statistics, a two-question run with
 * result and review, and how the question-count setting is read when it is emptied or zero. Each
 * test writes the count setting before building the activity and starts from cleared progress.
 */
package com.synovel.ceh;

import static com.synovel.ceh.Screens.answer;
import static com.synovel.ceh.Screens.click;
import static com.synovel.ceh.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import CircularProgressBar.CircularProgressBar_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PracticeExamTest {

    @Before
    public void clearProgress() {
        Screens.clearProgress(RuntimeEnvironment.getApplication());
    }

    private static PracticeExamActivity openWithQuestionCount(String count) {
        // commit() writes the value before the activity is built, so onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_practiceQuestions_defaultQuestionCount", count).commit();
        return Robolectric.buildActivity(PracticeExamActivity.class).setup().get();
    }

    @Test
    public void anExamOfTwoScoresReviewsAndCountsTheAttempt() {
        PracticeExamActivity activity = openWithQuestionCount("2");
        View screen = activity.getWindow().getDecorView();
        // The duration is not set here, so the intro shows the default of 30 minutes.
        assertEquals("You have 30 minutes to answer 2 questions. You need 70% to pass.", text(screen, R.id.examIntroText));
        assertEquals("You have taken this exam 0 times, with an average score of 0%.", text(screen, R.id.examStatistics));

        click(activity, R.id.examStart);
        String first = text(screen, R.id.questionTitle);
        answer(activity, true);
        String second = text(screen, R.id.questionTitle);
        answer(activity, false);

        assertEquals("1 of 2 questions correct.", text(screen, R.id.resultAnswers));
        CircularProgressBar_2 progress = activity.findViewById(R.id.progressBar);
        // 1 correct of 2 gives 1 * 100 / 2 = 50.
        assertEquals(50, progress.getProgress());
        assertEquals("50%", progress.getTitle());

        click(activity, R.id.reviewAnswers);
        TableLayout review = activity.findViewById(R.id.reviewTable);
        // One review row per stored answer of this exam instance, in the order the answers were
        // given.
        assertEquals(2, review.getChildCount());
        String[] titles = { first, second };
        int[] icons = { R.drawable.tick, R.drawable.cross };
        for (int i = 0; i < 2; i++) {
            TableRow row = (TableRow) review.getChildAt(i);
            // The first answer was correct and gets a tick; the second gets a cross.
            assertEquals(icons[i], shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId());
            assertEquals(titles[i], ((TextView) row.getChildAt(1)).getText().toString());
        }

        // A new activity reads the finished attempt back from the database, so the statistics now
        // count one exam at 50%.
        activity = Robolectric.buildActivity(PracticeExamActivity.class).setup().get();
        assertEquals("You have taken this exam once, scoring 50%.", text(activity.getWindow().getDecorView(), R.id.examStatistics));
    }

    @Test
    public void anEmptiedQuestionCountFallsBackToTheDefault() {
        // setDefaultValues with false does not overwrite the stored empty string, and parsing it
        // throws NumberFormatException, so readNumber returns the fallback of 20.
        PracticeExamActivity activity = openWithQuestionCount("");
        assertEquals("You have 30 minutes to answer 20 questions. You need 70% to pass.",
                text(activity.getWindow().getDecorView(), R.id.examIntroText));
    }

    @Test
    public void anExamWithNoQuestionScoresZero() {
        // "0" parses to 0, so the run has no question and goes straight to the result, 0 of 0,
        // with progress 0.
        PracticeExamActivity activity = openWithQuestionCount("0");
        click(activity, R.id.examStart);
        assertEquals("0 of 0 questions correct.", text(activity.getWindow().getDecorView(), R.id.resultAnswers));
        assertEquals(0, ((CircularProgressBar_2) activity.findViewById(R.id.progressBar)).getProgress());
    }
}
