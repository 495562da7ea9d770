/*
 * Pairs a question id with a chosen answer slot, judging correctness by slot alone.
 */
package com.synovel.ceh.models;

import android.content.Context;

public class QuestionResponse {

    public int QuestionId;
    public int AnswerId;
    private Context context;

    public QuestionResponse(Context context, int QuestionId, int AnswerId){
        this.context = context;
        this.QuestionId = QuestionId;
        this.AnswerId = AnswerId;
    }

    public boolean isAnswerCorrect(){
        if (AnswerId == 1)
            return true;
        else
            return false;
    }

    public Question getQuestion(){
        // Each call builds a new Question, which queries the database again.
        return new Question(QuestionId, context);
    }
}
