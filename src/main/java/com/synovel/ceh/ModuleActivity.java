package com.synovel.ceh;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.synovel.ceh.data.PracticeExamInstancesContentProvider;
import com.synovel.ceh.fragments.FragmentModuleOverview;
import com.synovel.ceh.fragments.FragmentModulePracticeQuestions;
import com.synovel.ceh.fragments.FragmentQuestionsEnd;
import com.synovel.ceh.models.Module;

/**
 * One module, opened from the module list with the extra ModuleId: its overview page, and runs of
 * its practice questions.
 */
public class ModuleActivity extends QuestionRunActivity implements
		FragmentModulePracticeQuestions.ModulePracticeQuestionsInterface,
		FragmentQuestionsEnd.FragmentQuestionsEndInterface {
	
	private Module module;
	private int questionsToAsk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_module);
		module = new Module(this, getIntent().getIntExtra("ModuleId", 0));
		setTitle(module.getModuleTitle());
		
		findViewById(R.id.bOverview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(FragmentModuleOverview.newInstance(module));
			}
		});
		findViewById(R.id.bPracticeQuestions).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(new FragmentModulePracticeQuestions());
			}
		});
		if (savedInstanceState == null) {
			showFragment(FragmentModuleOverview.newInstance(module));
		}
	}
	
	/**
	 * Each run gets a new exam instance of no exam, so that its answers stay apart.
	 */
	@Override
	public void beginQuestions(int questionsToAsk) {
		this.questionsToAsk = questionsToAsk;
		startRun(module.getQuestions(questionsToAsk), PracticeExamInstancesContentProvider.Insert(this, 0));
	}
	
	@Override
	protected void onRunEnd(int correct, int total) {
		showFragment(FragmentQuestionsEnd.newInstance(module.getModuleId(), correct, total));
	}
	
	/**
	 * Start again: a new run with as many questions as the last.
	 */
	@Override
	public void onStartQuestions() {
		beginQuestions(questionsToAsk);
	}
	
	/**
	 * Back steps through the overview page's history first.
	 */
	@Override
	public void onBackPressed() {
		Fragment shown = getFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (shown instanceof FragmentModuleOverview && ((FragmentModuleOverview) shown).goBack()) {
			return;
		}
		super.onBackPressed();
	}
}
