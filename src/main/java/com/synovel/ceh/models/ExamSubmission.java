/*
 * Wraps one row of PracticeExamInstances, identified by its _id. Its score is computed on demand
 * from the PracticeExamAnswers rows whose ExamInstanceId equals that id. getExamSubmissionsForExam
 * builds one such object per instance row of an exam, and Exam uses the list to count attempts and
 * average scores.
 */
package com.synovel.ceh.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.data.DatabaseHandler;

import java.util.ArrayList;

//A single submitted attempt at a practice exam.
public class ExamSubmission {
    private Context context;
    public ArrayList<Answers> answers;
    /**
     * The _id of the PracticeExamInstances row; answers are matched to it by ExamInstanceId.
     */
    private int PracticeExamInstanceId;
    public ExamSubmission(Context context, int PracticeExamInstanceId) {
        this.context = context;
        this.PracticeExamInstanceId = PracticeExamInstanceId;
    }

    /**
     * The percentage of this exam instance's answers that are correct, truncated; 0 when it has
     * none.
     */
    public int getScore() {
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // COUNT and SUM come back in one row even when no answers match, and SUM is then NULL,
        // which is why the count is checked before column 1 is used.
        Cursor cursor = db.rawQuery("SELECT COUNT(*), SUM(Correct) FROM PracticeExamAnswers WHERE ExamInstanceId = ? ",
                new String[] { Integer.toString(PracticeExamInstanceId) });
        try {
            cursor.moveToFirst();
            int answers = cursor.getInt(0);
            // Multiplying before dividing keeps integer precision: 3 correct of 4 gives 300 / 4 =
            // 75, whereas 3 / 4 * 100 would give 0.
            return answers > 0 ? cursor.getInt(1) * 100 / answers : 0;
        } finally {
            cursor.close();
        }
    }
    public static ArrayList<ExamSubmission> getExamSubmissionsForExam(Context context, int ExamId) {
        ArrayList<ExamSubmission> examSubmissions = new ArrayList<ExamSubmission>();
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String SELECT_INSTANCES = "SELECT * FROM PracticeExamInstances WHERE ExamId = ? ";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SELECT_INSTANCES, new String[] { Integer.toString(ExamId) });
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Only the id is taken from each row, and the constructor runs no query, so
                    // scores are read later by getScore.
                    ExamSubmission submission = new ExamSubmission(context, cursor.getInt(cursor.getColumnIndex("_id")));

                    examSubmissions.add(submission);
                }
            }
        } finally {
            if (cursor != null) {
                cursor .close();
            }
        }
        return examSubmissions;
    }
}
