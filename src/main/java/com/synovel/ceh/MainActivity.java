package com.synovel.ceh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synovel.ceh.models.ModuleArrayAdapter;
import com.synovel.ceh.models.Question;

/**
 * The launcher screen: the overall progress, the ways to the practice exam and to settings, and
 * the module list.
 */
public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.bPracticeExam).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, PracticeExamActivity.class));
			}
		});
		findViewById(R.id.bSettings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SettingsActivity.class));
			}
		});
	}
	
	/**
	 * The list and the counts are read again each time the screen comes back, so progress made
	 * elsewhere shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		((TextView) findViewById(R.id.tQuestionsCorrect)).setText(getString(R.string.questionsAnsweredCorrect,
				Question.getQuestionsAnsweredCorrect(this), Question.getSumQuestions(this)));
		((ListView) findViewById(R.id.lModules)).setAdapter(new ModuleArrayAdapter(this));
	}
}
