package com.synovel.ceh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.synovel.ceh.data.PracticeExamInstancesContentProvider;
import com.synovel.ceh.fragments.FragmentExamEnd;
import com.synovel.ceh.fragments.FragmentExamReview;
import com.synovel.ceh.fragments.FragmentExamStart;
import com.synovel.ceh.models.Exam;

/**
 * The practice exam: its intro, its questions drawn across all modules, the result and the review
 * of the answers. The question count and minutes come from the settings.
 */
public class PracticeExamActivity extends QuestionRunActivity implements
		FragmentExamStart.FragmentExamStartInterface,
		FragmentExamEnd.FragmentExamEndInterface {
	
	private static final int EXAM_ID = 1;
	/**
	 * The same threshold FragmentQuestionsEnd colours a score by.
	 */
	private static final int PASSING_PERCENTAGE = 70;
	
	private int questionCount;
	private int examInstanceId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam);
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		questionCount = readNumber(preferences, "pref_practiceQuestions_defaultQuestionCount", 20);
		int minutes = readNumber(preferences, "pref_practiceQuestions_examStyleDuration", 30);
		if (savedInstanceState == null) {
			showFragment(FragmentExamStart.newInstance(questionCount, minutes, PASSING_PERCENTAGE, EXAM_ID));
		}
	}
	
	/**
	 * An emptied or non-numeric setting falls back to the default that preferences.xml gives.
	 */
	private static int readNumber(SharedPreferences preferences, String key, int fallback) {
		try {
			return Integer.parseInt(preferences.getString(key, null));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
	
	@Override
	public void onStartExam() {
		examInstanceId = PracticeExamInstancesContentProvider.Insert(this, EXAM_ID);
		startRun(new Exam(this, EXAM_ID).getQuestions(questionCount), examInstanceId);
	}
	
	@Override
	protected void onRunEnd(int correct, int total) {
		showFragment(FragmentExamEnd.newInstance(total, correct, total - correct));
	}
	
	@Override
	public void onReviewQuestions() {
		showFragment(FragmentExamReview.newInstance(EXAM_ID, examInstanceId));
	}
}
