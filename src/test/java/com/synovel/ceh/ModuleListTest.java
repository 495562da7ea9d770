/*
 * Robolectric tests of the launcher screen: the overall count, the module rows and their clicks,
 * the buttons that open the exam and the settings, and the rule that a question answered correctly
 * in two runs counts once. Each test starts from cleared progress.
 */
package com.synovel.ceh;

import static com.synovel.ceh.Screens.click;
import static com.synovel.ceh.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synovel.ceh.data.PracticeExamAnswersContentProvider;
import com.synovel.ceh.models.Module;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModuleListTest {

    @Before
    public void clearProgress() {
        Screens.clearProgress(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsModulesAndOpensThoseWithQuestions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no answers stored, the correct count is 0 out of the total number of bundled
        // questions.
        assertEquals("0 of 36 questions answered correctly", text(activity.getWindow().getDecorView(), R.id.tQuestionsCorrect));
        ListView list = activity.findViewById(R.id.lModules);
        // One row for each of the 20 bundled module titles.
        assertEquals(20, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Module 1: Introduction to Ethical Hacking", text(first, R.id.tModuleTitle));
        assertEquals("0/2 completed", text(first, R.id.tModuleCompleted));
        assertEquals(activity.getColor(R.color.font_black), ((TextView) first.findViewById(R.id.tModuleTitle)).getCurrentTextColor());

        // Position 12 holds module 13, which has no questions, so its title is grey and a click
        // shows a toast instead of opening the module.
        View thirteen = list.getAdapter().getView(12, null, list);
        assertEquals("Module 13: Hacking Web Applications", text(thirteen, R.id.tModuleTitle));
        assertEquals("0/0 completed", text(thirteen, R.id.tModuleCompleted));
        assertEquals(activity.getColor(R.color.font_grey), ((TextView) thirteen.findViewById(R.id.tModuleTitle)).getCurrentTextColor());
        thirteen.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("coming really soon"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), started.getComponent().getClassName());
        // The row passes its module id as the ModuleId extra that ModuleActivity reads.
        assertEquals(1, started.getIntExtra("ModuleId", 0));

        click(activity, R.id.bPracticeExam);
        assertEquals(PracticeExamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.bSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuestionAnsweredCorrectlyTwiceCountsOnceOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Takes the id of one real question from module 2, so the stored answers below point at an
        // existing question.
        int questionId = new Module(activity, 2).getQuestions(1).get(0).getQuestionId();

        // The same question answered correctly under two different exam instances; the -1 id is
        // not used, and SQLite assigns the row ids.
        PracticeExamAnswersContentProvider.Insert(activity, -1, 1, questionId, 1, 1);
        PracticeExamAnswersContentProvider.Insert(activity, -1, 2, questionId, 1, 1);
        // Pausing and resuming runs onResume again, which rebuilds the count and the list from the
        // database.
        controller.pause().resume();

        // The count goes by distinct questions, so two correct answers to one question give 1 and
        // not 2.
        assertEquals("1 of 36 questions answered correctly", text(activity.getWindow().getDecorView(), R.id.tQuestionsCorrect));
        ListView list = activity.findViewById(R.id.lModules);
        assertEquals("1/2 completed", text(list.getAdapter().getView(1, null, list), R.id.tModuleCompleted));
    }
}
