package com.synovel.ceh;

import android.app.Activity;
import android.app.Fragment;

import com.synovel.ceh.fragments.FragmentQuestion;
import com.synovel.ceh.models.Question;

import java.util.ArrayList;

/**
 * Serves a run of questions one FragmentQuestion at a time in R.id.fragmentContainer and counts
 * the correct answers. The subclass shows what comes after the last question.
 */
public abstract class QuestionRunActivity extends Activity implements FragmentQuestion.FragmentQuestionInterface {
	private ArrayList<Question> questions;
	private int examInstanceId;
	private int answered;
	private int correct;
	
	/**
	 * Every answer of the run is stored under examInstanceId. A run with no question ends at once.
	 */
	protected void startRun(ArrayList<Question> questions, int examInstanceId) {
		this.questions = questions;
		this.examInstanceId = examInstanceId;
		answered = 0;
		correct = 0;
		showNextQuestion();
	}
	
	/**
	 * The percentage shown is that of the answers so far, truncated, and 0 before the first.
	 */
	private void showNextQuestion() {
		if (answered >= questions.size()) {
			onRunEnd(correct, questions.size());
			return;
		}
		int correctPercentage = answered > 0 ? correct * 100 / answered : 0;
		showFragment(FragmentQuestion.newInstance(questions.get(answered).getQuestionId(), examInstanceId,
				answered, questions.size(), correctPercentage));
	}
	
	@Override
	public void onQuestionCorrect(int QuestionId) {
		correct++;
		answered++;
		showNextQuestion();
	}
	
	@Override
	public void onQuestionIncorrect(int QuestionId) {
		answered++;
		showNextQuestion();
	}
	
	protected void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
	}
	
	protected abstract void onRunEnd(int correct, int total);
}
