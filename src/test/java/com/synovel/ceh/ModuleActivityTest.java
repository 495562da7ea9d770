/*
 * Robolectric tests that drive ModuleActivity through its buttons: the overview page and its back
 * history, a scored practice run and its restart, the check on an empty question count, flags that
 * last across runs, and sharing a score. The helpers open a module by the same ModuleId extra the
 * module list sends and start a run the way a user would. Each test starts from
 * Screens.clearProgress, and the zero counts asserted below depend on that.
 */
package com.synovel.ceh;

import static com.synovel.ceh.Screens.answer;
import static com.synovel.ceh.Screens.click;
import static com.synovel.ceh.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.synovel.ceh.models.Module;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModuleActivityTest {

    @Before
    public void clearProgress() {
        Screens.clearProgress(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start and resume, so the overview fragment is already shown when this
     * returns.
     */
    private static ModuleActivity open(int moduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class).putExtra("ModuleId", moduleId);
        return Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
    }

    /**
     * Fills in the count field before pressing start, so the run asks exactly this many questions.
     */
    private static void beginRun(ModuleActivity activity, int questions) {
        click(activity, R.id.bPracticeQuestions);
        ((EditText) activity.findViewById(R.id.numberOfQuestions)).setText(Integer.toString(questions));
        click(activity, R.id.practiceQuestionsStartBtn);
    }

    private static TextView status(ModuleActivity activity) {
        return activity.findViewById(R.id.tQuestionStatus);
    }

    @Test
    public void overviewLoadsTheModulePageAndBackStepsThroughItsHistory() {
        ModuleActivity activity = open(1);
        assertEquals("Introduction to Ethical Hacking", activity.getTitle());
        assertNotEquals(0, activity.getResources().getIdentifier("overview_1", "raw", activity.getPackageName()));
        WebView page = activity.findViewById(R.id.moduleOverview);
        assertEquals("file:///android_res/raw/overview_1.html", shadowOf(page).getLastLoadedUrl());

        // The user follows a link from the page to another.
        shadowOf(page).pushEntryToHistory("file:///android_res/raw/overview_1.html");
        shadowOf(page).pushEntryToHistory("file:///android_res/raw/overview_2.html");
        activity.onBackPressed();
        assertEquals("file:///android_res/raw/overview_1.html", page.getUrl());
        assertFalse(activity.isFinishing());
        // At the first entry the page cannot go back, so the press reaches super.onBackPressed and
        // the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRunServesTheQuestionsScoresThemAndStartsAgain() {
        ModuleActivity activity = open(3);
        beginRun(activity, 2);
        // Before any answer, answered is 0, so the percentage shown is 0 rather than a division by
        // zero.
        assertEquals("Question 1 of 2, 0% correct", status(activity).getText().toString());
        assertEquals(activity.getColor(R.color.font_dark_red), status(activity).getCurrentTextColor());

        answer(activity, true);
        // After one correct answer, correct is 1 and answered is 1, so 1 * 100 / 1 = 100.
        assertEquals("Question 2 of 2, 100% correct", status(activity).getText().toString());
        assertEquals(activity.getColor(R.color.font_green), status(activity).getCurrentTextColor());

        answer(activity, false);
        TextView score = activity.findViewById(R.id.endScore);
        // 1 of 2 is 50%, below the 70% threshold, so the score is shown in dark red.
        assertEquals("You scored 1 of 2 (50%)", score.getText().toString());
        assertEquals(activity.getColor(R.color.font_dark_red), score.getCurrentTextColor());
        // Only the question answered correctly counts as completed.
        assertEquals(1, new Module(activity, 3).getQuestionsCompletedCount());

        // Start again reuses the last count of 2.
        click(activity, R.id.bStartAgain);
        assertEquals("Question 1 of 2, 0% correct", status(activity).getText().toString());
    }

    @Test
    public void anEmptyCountAsksForANumberAndStartsNothing() {
        ModuleActivity activity = open(3);
        click(activity, R.id.bPracticeQuestions);
        EditText count = activity.findViewById(R.id.numberOfQuestions);
        count.setText("");
        click(activity, R.id.practiceQuestionsStartBtn);
        assertEquals("Enter a number", count.getError().toString());
        // No run was started, so no question screen holds a status view.
        assertNull(activity.findViewById(R.id.tQuestionStatus));
    }

    @Test
    public void aFlaggedQuestionShowsFlaggedWhenShownAgainUntilUnflagged() {
        ModuleActivity activity = open(4);
        beginRun(activity, 2);
        String flagged = text(activity.getWindow().getDecorView(), R.id.questionTitle);
        ToggleButton flag = activity.findViewById(R.id.toggleFlagQuestion);
        assertFalse(flag.isChecked());
        flag.performClick();
        answer(activity, true);
        answer(activity, true);

        click(activity, R.id.bStartAgain);
        for (int i = 0; i < 2; i++) {
            String title = text(activity.getWindow().getDecorView(), R.id.questionTitle);
            ToggleButton shown = activity.findViewById(R.id.toggleFlagQuestion);
            // The title is the failure message; a question must be checked exactly when it is the
            // one flagged in the first run.
            assertEquals(title, title.equals(flagged), shown.isChecked());
            if (shown.isChecked()) {
                shown.performClick();
            }
            answer(activity, true);
        }

        // Both flags are cleared by now, so no question in a third run shows as flagged.
        click(activity, R.id.bStartAgain);
        for (int i = 0; i < 2; i++) {
            assertFalse(((ToggleButton) activity.findViewById(R.id.toggleFlagQuestion)).isChecked());
            answer(activity, true);
        }
    }

    @Test
    public void sharingGoesToTheNamedAppOrSaysItIsMissing() throws Exception {
        ModuleActivity activity = open(5);
        // A run of zero questions ends at once: answered 0 is not below size 0, so onRunEnd(0, 0)
        // runs before any question is shown.
        beginRun(activity, 0);
        assertEquals("You scored 0 of 0 (0%)", text(activity.getWindow().getDecorView(), R.id.endScore));

        activity.findViewById(R.id.socialShareTwitter).performClick();
        // With no app installed for this button, a toast names the package and no activity starts.
        assertEquals("com.twitter.android app isn't found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers an activity that accepts ACTION_SEND of text/plain, so the other share button
        // finds an app to hand the score to.
        ComponentName share = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packageManager.addIntentFilterForActivity(share, filter);

        activity.findViewById(R.id.socialShareFacebook).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(share, started.getComponent());
        // Module 5 sits at index 4 of the bundled titles.
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just scored 0/0 in System Hacking"));
    }
}
