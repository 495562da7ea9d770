/*
 * Represents one study module backed by the Modules table, and counts or draws its questions from
 * PracticeQuestions and PracticeExamAnswers. The id-only constructor loads the title, order index
 * and overview page at once. The id-and-title constructor defers that loading, and getModuleTitle
 * and getOrderIndex then call initFromDb while their field still holds its unset value. The count
 * and question methods query the database on every call and cache nothing.
 */
package com.synovel.ceh.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.data.DatabaseHandler;

import java.util.ArrayList;

public class Module {
    private int ModuleId;
    private String ModuleTitle;
    /**
     * -1 marks the order index as not loaded, and getOrderIndex reloads for as long as it stays
     * -1.
     */
    private int OrderIndex = -1;
    private String OverviewIndexPage;
    private Context context;
    public Module(Context context, int ModuleId) {
        this.context = context;
        this.ModuleId = ModuleId;
        initFromDb();
    }
    /**
     * This constructor skips the database, so OrderIndex stays -1 and OverviewIndexPage stays null
     * until a getter triggers initFromDb. getOverviewIndexPage does not trigger it.
     */
    public Module(Context context, int ModuleId, String ModuleTitle) {
        this.context = context;
        this.ModuleId = ModuleId;
        this.ModuleTitle = ModuleTitle;
    }

    public int getQuestionCount() {
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Counts only questions with a non-empty Answer1, the same filter getQuestions uses, so
        // the count equals the number of questions that can be drawn.
        Cursor mCount= db.rawQuery("select count(*) from PracticeQuestions WHERE ModuleId = " + ModuleId + " AND Answer1 != ''", null);
        mCount.moveToFirst();
        int count= mCount.getInt(0);
        mCount.close();
        return count;
    }

    public int getQuestionsCompletedCount() {
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A question counts as completed once any exam instance holds a Correct = 1 answer for it.
        // DISTINCT collapses repeats, so answering the same question right three times still adds
        // one.
        Cursor mCount= db.rawQuery("select DISTINCT QuestionId, ModuleId from PracticeExamAnswers JOIN PracticeQuestions on PracticeExamAnswers.QuestionId = PracticeQuestions._id WHERE Correct = 1 AND ModuleId = " + ModuleId, null);
        int count = 0;
        if(mCount != null && mCount.getCount() > 0) {
            count= mCount.getCount();
            mCount.close();
        } else {
            if(mCount != null)
                mCount.close();
        }
        return count;
    }

    /**
     * Picks up to NumberOfQuestions random questions of this module in random order, and returns
     * fewer when the module has fewer.
     */
    public ArrayList<Question> getQuestions(int NumberOfQuestions) {
        ArrayList<Question> questions = new ArrayList<Question>();
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String SELECT_QUESTIONS = "SELECT * FROM PracticeQuestions WHERE ModuleId = ? AND Answer1 != ''" +
                " ORDER BY RANDOM() LIMIT " + NumberOfQuestions;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SELECT_QUESTIONS, new String[]{Integer.toString(ModuleId)});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Question question = new Question(cursor.getInt(cursor.getColumnIndex("_id")), context);
                    questions.add(question);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return questions;
    }

    private void initFromDb() {
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String SELECT_MODULE = "SELECT * FROM Modules WHERE _id = ? ";

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SELECT_MODULE, new String[] { Integer.toString(ModuleId) });
            // When no row has this id the fields keep their values, so getModuleTitle and
            // getOrderIndex query again on each call.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ModuleTitle = cursor.getString(cursor.getColumnIndex("ModuleTitle"));
                OrderIndex = cursor.getInt(cursor.getColumnIndex("OrderIndex"));
                OverviewIndexPage = cursor.getString(cursor.getColumnIndex("OverviewIndexPage"));
            }
        } finally {
            if (cursor != null) {
                cursor .close(); 
            }
        }

    }

    /**
     * Not loaded lazily, so this returns null when the object came from the id-and-title
     * constructor.
     */
    public String getOverviewIndexPage() {
        return OverviewIndexPage;
    }

    public int getModuleId() {
        return ModuleId;
    }
    public String getModuleTitle() {
        if(ModuleTitle == null) {
            initFromDb();
        }
        return ModuleTitle;
    }

    public int getOrderIndex() {
        if(OrderIndex == -1) {
            initFromDb();
        }
        return OrderIndex;
    }
}
