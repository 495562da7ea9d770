/*
 * Asks how many practice questions to answer and passes a parsed number to the host activity.
 * onAttach requires the activity to implement ModulePracticeQuestionsInterface and keeps it as
 * mCallback. The start button's click handler calls mCallback with the count.
 */
package com.synovel.ceh.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synovel.ceh.R;

public class FragmentModulePracticeQuestions extends Fragment {

	ModulePracticeQuestionsInterface mCallback;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_module_practice_questions, null);
		// The field is final so the click listener can read its text at click time rather than at
		// inflation.
		final EditText numberOfQuestions = v.findViewById(R.id.numberOfQuestions);
		v.findViewById(R.id.practiceQuestionsStartBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty or non-numeric text marks the field and starts nothing. trim turns " 20 "
				// into 20. Zero and negative values pass through unchanged.
				int questionsToAsk;
				try {
					questionsToAsk = Integer.parseInt(numberOfQuestions.getText().toString().trim());
				} catch (NumberFormatException e) {
					numberOfQuestions.setError(getString(R.string.enterANumber));
					return;
				}
				// mCallback is set in onAttach and is never cleared here, so the call always goes
				// to the activity that attached.
				mCallback.beginQuestions(questionsToAsk);
			}
		});
		return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    try {
	    	// An activity that does not implement the interface fails at attach time, with its
	    	// name in the message, before any click can reach mCallback.
	    	mCallback = (ModulePracticeQuestionsInterface)activity;
	    }
	    catch (ClassCastException e) {
	    	throw new ClassCastException(activity.toString() + " must implement ModulePracticeQuestionsInterface");
	    }
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	public interface ModulePracticeQuestionsInterface {
		public void beginQuestions(int questionsToAsk);
	}
}
