/*
 * Checks the first launch and a repeat. The first launch must create all six tables, put 20 rows
 * in Modules and put into PracticeQuestions as many rows as the bundled mod_ files hold. After the
 * handler is closed, a second launch must leave both counts unchanged, so the bundled data is
 * loaded only once.
 */
package com.synovel.ceh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.data.DatabaseHandler;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] TABLES = { "Modules", "PracticeQuestions", "PracticeExamAnswers",
            "PracticeExamInstances", "FlaggedQuestions", "UserAnswers" };

    @Test
    public void firstStartCreatesTablesAndLoadsBundledDataOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int files = 0;
        int bundledQuestions = 0;
        // Reflection over R.raw finds each raw resource named mod_...; each file is a JSON array,
        // and its length adds to the question total, so the expected count follows the bundled
        // files rather than a fixed number.
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().startsWith("mod_")) {
                try (InputStream in = context.getResources().openRawResource(field.getInt(null))) {
                    bundledQuestions += new JSONArray(new String(in.readAllBytes(), "UTF-8")).length();
                }
                files++;
            }
        }
        assertEquals(18, files);

        Robolectric.buildActivity(MainActivity.class).setup();
        SQLiteDatabase db = DatabaseHandler.getInstance(context).getReadableDatabase();
        for (String table : TABLES) {
            // sqlite_master lists each table once, so a count of 1 means the table exists; the
            // table name is the message if it does not.
            assertEquals(table, 1, DatabaseUtils.longForQuery(db,
                    "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table }));
        }
        assertEquals(20, DatabaseUtils.queryNumEntries(db, "Modules"));
        assertEquals(bundledQuestions, DatabaseUtils.queryNumEntries(db, "PracticeQuestions"));

        // The handler is closed before the second launch, so this launch opens the database again
        // and any second load of the bundled rows would raise the counts below.
        DatabaseHandler.getInstance(context).close();
        Robolectric.buildActivity(MainActivity.class).setup();
        db = DatabaseHandler.getInstance(context).getReadableDatabase();
        assertEquals(20, DatabaseUtils.queryNumEntries(db, "Modules"));
        assertEquals(bundledQuestions, DatabaseUtils.queryNumEntries(db, "PracticeQuestions"));
    }
}
