/*
 * Represents one practice exam and summarises its past attempts. The attempt count and the average
 * share one submissions list, which is loaded from the database on first use and reused
 * afterwards. As a result, attempts saved later are not seen by the same Exam object. getQuestions
 * draws a fresh random set of questions from all modules on every call.
 */
package com.synovel.ceh.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.data.DatabaseHandler;

import java.util.ArrayList;

//Practice exam: a random set of questions across all modules for the user to go through.
public class Exam {
    private Context context;
    private int ExamId;
    /**
     * Null until first needed, then filled by ExamSubmission.getExamSubmissionsForExam and not
     * reloaded.
     */
    private ArrayList<ExamSubmission> previousSubmissions;
    public int getExamId() {
        return ExamId;
    }

    public Exam(Context context, int ExamId) {
        this.context = context;
        this.ExamId = ExamId;
    }

    public int getExamAttemptedTimes() {
        if(previousSubmissions == null) {
            previousSubmissions = ExamSubmission.getExamSubmissionsForExam(context, ExamId);
        }
        return previousSubmissions.size();
    }

    public int getExamAverageScore() {
        if(previousSubmissions == null) {
            previousSubmissions = ExamSubmission.getExamSubmissionsForExam(context, ExamId);
        }
        // The mean of the submissions' scores, truncated; 0 when there is none.
        if (previousSubmissions.isEmpty()) {
            return 0;
        }
        int sum = 0;
        // Each submission's getScore runs its own query, so this costs one query per attempt.
        // Scores of 80, 65 and 70 sum to 215, and 215 / 3 gives 71.
        for (ExamSubmission submission : previousSubmissions) {
            sum += submission.getScore();
        }
        return sum / previousSubmissions.size();
    }

    public ArrayList<Question> getQuestions(int NumberOfQuestions) {
        ArrayList<Question> questions = new ArrayList<Question>();
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Questions with an empty Answer1 are left out. RANDOM() with LIMIT picks up to
        // NumberOfQuestions rows, so fewer come back when fewer exist, and in SQLite a negative
        // limit means no limit.
        final String SELECT_QUESTIONS = "SELECT * FROM PracticeQuestions WHERE Answer1 != ''" +
                " ORDER BY RANDOM() LIMIT " + NumberOfQuestions;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SELECT_QUESTIONS, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Only the _id column is read, and each Question is built from that id and the
                    // context.
                    Question question = new Question(cursor.getInt(cursor.getColumnIndex("_id")), context);
                    questions.add(question);
                }
            }
        } finally {
            if (cursor != null) {
                cursor .close();
            }
        }
        return questions;
    }
}
