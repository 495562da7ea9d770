/*
 * Models one practice multiple-choice question loaded from the PracticeQuestions table through the
 * DatabaseHandler singleton, plus two static counts over the question and answer tables. The
 * constructor loads the row at once, so every getter reflects the row that matched the id when the
 * object was built. getPossibleAnswers gives the caller the options in shuffled order.
 * getAnswerIndex and isAnswerCorrect then map a chosen option back to a slot by comparing strings
 * against the loaded answers.
 */
package com.synovel.ceh.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synovel.ceh.data.DatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;

public class Question {
    private int QuestionId;
    private int ModuleId;
    private String QuestionTitle;

    private String AnswerExplanation;
    private String Answer1;
    private String Answer2;
    private String Answer3;
    private String Answer4;

    private Context context;

    /**
     * Context must be assigned before the load runs, because the loader uses it to reach the
     * database; each construction costs one query.
     */
    public Question(int QuestionId, Context context){
        this.QuestionId = QuestionId;
        this.context = context;
        LoadQuestionInfoFromDb();
    }

    /**
     * Returns 0 when rawQuery yields a null cursor; otherwise returns the number of distinct
     * question ids.
     */
    public static int getQuestionsAnsweredCorrect(Context context){
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Counts distinct QuestionId values among rows marked correct, so a question answered
        // correctly several times counts once.
        String SELECT_CORRECT = "SELECT DISTINCT QuestionId FROM PracticeExamAnswers WHERE Correct = 1 ";
        Cursor c = db.rawQuery(SELECT_CORRECT, null);
        int count = 0;
        if (c != null) {
            count = c.getCount();
            c.close();
        }

        return count;
    }

    /**
     * Returns 0 if the cursor is null, the same as an empty table.
     */
    public static int getSumQuestions(Context context){
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Only the cursor's row count is used, though every column is fetched. Questions with an
        // empty Answer1 are never served, so they are left out as in the module counts.
        String SELECT_SUM = "SELECT * FROM PracticeQuestions WHERE Answer1 != ''";
        Cursor c = db.rawQuery(SELECT_SUM, null);

        int count = 0;
        if (c != null) {
            count = c.getCount();
            c.close();
        }

        return count;
    }

    private void LoadQuestionInfoFromDb(){
        SQLiteDatabase db;
        Cursor cursor;
        // Load this question's row from the practice question table
        DatabaseHandler dbHelper = DatabaseHandler.getInstance(context);
        db = dbHelper.getReadableDatabase();
        final String SELECT_QUESTION = "SELECT * FROM PracticeQuestions WHERE _id = ? ";
        cursor = db.rawQuery(SELECT_QUESTION, new String[]{Integer.toString(QuestionId)});

        // The count check guards moveToFirst; when no row matches, the strings stay null and
        // ModuleId stays 0.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            this.QuestionTitle = cursor.getString(cursor.getColumnIndex("Question"));
            this.AnswerExplanation = cursor.getString(cursor.getColumnIndex("AnswerExplain"));

            this.Answer1 = cursor.getString(cursor.getColumnIndex("Answer1"));
            this.Answer2 = cursor.getString(cursor.getColumnIndex("Answer2"));
            this.Answer3 = cursor.getString(cursor.getColumnIndex("Answer3"));
            this.Answer4 = cursor.getString(cursor.getColumnIndex("Answer4"));

            this.ModuleId = cursor.getInt(cursor.getColumnIndex("ModuleId"));

        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null)
            cursor.close();
    }

    /**
     * The index follows the stored slot order, not the shuffled order from getPossibleAnswers; for
     * example, picking the text held in Answer3 returns 3 wherever it was displayed. Answer must
     * be non-null because equals is called on it. When two slots hold the same text, the lower
     * index wins, and unmatched text returns -1.
     */
    public int getAnswerIndex(String Answer) {
        if (Answer.equals(Answer1))
            return 1;
        else if (Answer.equals(Answer2))
            return 2;
        else if (Answer.equals(Answer3))
            return 3;
        else if (Answer.equals(Answer4))
            return 4;
        return -1;
    }

    public int getModuleId() {
        return ModuleId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    /**
     * This is fixed regardless of the loaded row.
     */
    public QuestionType getQuestionType() {
        return QuestionType.QUESTION_MULTIPLE_CHOICE;
    }

    public enum QuestionType{
        QUESTION_MULTIPLE_CHOICE,
    }

    public String getQuestionTitle(){
        return QuestionTitle;
    }

    /**
     * Null or empty slots are skipped, so a row with only Answer1 and Answer2 filled yields two
     * options. The shuffle happens on every call, so callers should keep one returned list rather
     * than calling again for the same display.
     */
    public ArrayList<String> getPossibleAnswers(){
        ArrayList<String> possibleAnswers = new ArrayList<>();
        if (Answer1 != null && Answer1.length() > 0)
            possibleAnswers.add(Answer1);
        if (Answer2 != null && Answer2.length() > 0)
            possibleAnswers.add(Answer2);
        if (Answer3 != null && Answer3.length() > 0)
            possibleAnswers.add(Answer3);
        if (Answer4 != null && Answer4.length() > 0)
            possibleAnswers.add(Answer4);
        Collections.shuffle(possibleAnswers);
        return possibleAnswers;
    }

    public String getAnswerExplanation(){
        return AnswerExplanation;
    }

    // Answer1 always holds the correct answer
    public boolean isAnswerCorrect(String SubmittedAnswer){


        // A null SubmittedAnswer throws NullPointerException, because equals is called on it.
        if (SubmittedAnswer.equals(Answer1))
            return true;
        else
            return false;
    }
}
