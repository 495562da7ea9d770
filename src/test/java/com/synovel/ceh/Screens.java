package com.synovel.ceh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.synovel.ceh.data.DatabaseHandler;

/**
 * What the tests do on the app's screens as a user would.
 */
final class Screens {
    private Screens() {
    }

    /**
     * The database outlives a test in Robolectric's sandbox, so a test that counts progress first
     * clears what other tests left.
     */
    static void clearProgress(Context context) {
        SQLiteDatabase db = DatabaseHandler.getInstance(context).getWritableDatabase();
        for (String table : new String[] { "PracticeExamAnswers", "PracticeExamInstances", "FlaggedQuestions" }) {
            db.delete(table, null, null);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the right or a wrong answer of the question on screen; Answer1 is the right one.
     */
    static void answer(Activity activity, boolean correct) {
        String right = DatabaseUtils.stringForQuery(DatabaseHandler.getInstance(activity).getReadableDatabase(),
                "SELECT Answer1 FROM PracticeQuestions WHERE Question = ?",
                new String[] { text(activity.getWindow().getDecorView(), R.id.questionTitle) });
        ViewGroup answers = activity.findViewById(R.id.questionAnswersLayout);
        for (int i = 0; i < answers.getChildCount(); i++) {
            Button button = (Button) answers.getChildAt(i);
            if (button.getText().toString().equals(right) == correct) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such answer on screen");
    }
}
