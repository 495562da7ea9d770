/*
 * Shows the result screen after an exam: correct answers out of the total, plus a circular
 * progress bar showing the percentage. newInstance packs the counts into the fragment's arguments,
 * onCreate reads them back, and onCreateView computes the percentage and builds the view. The host
 * activity must implement FragmentExamEndInterface. onAttach stores it, and the review button
 * forwards clicks to it until onDetach clears it.
 */
package com.synovel.ceh.fragments;

import CircularProgressBar.CircularProgressBar_2;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovel.ceh.R;

public class FragmentExamEnd extends Fragment {
	
	private static final String ARG_QUESTIONS_TOTAL = "QuestionsTotal";
	private static final String ARG_QUESTIONS_CORRECT = "QuestionsCorrect";
	private static final String ARG_QUESTIONS_INCORRECT = "QuestionsIncorrect";
	
	private int QuestionsTotal;
	private int QuestionsCorrect;
	private int QuestionsIncorrect;
	
    private FragmentExamEndInterface mListener;

    /**
     * The counts travel in the arguments Bundle rather than constructor parameters, because the
     * framework recreates fragments with the empty constructor and restores only the arguments.
     */
    public static FragmentExamEnd newInstance(int QuestionsTotal, int QuestionsCorrect, int QuestionsIncorrect) {
        FragmentExamEnd fragment = new FragmentExamEnd();
        Bundle args = new Bundle();
        args.putInt(ARG_QUESTIONS_TOTAL, QuestionsTotal);
        args.putInt(ARG_QUESTIONS_CORRECT, QuestionsCorrect);
        args.putInt(ARG_QUESTIONS_INCORRECT, QuestionsIncorrect);
        fragment.setArguments(args);
        return fragment;
    }
    
    public FragmentExamEnd() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all counts stay 0, which shows as "0 of 0 questions correct." and 0%.
        if (getArguments() != null) {
        	QuestionsTotal = getArguments().getInt(ARG_QUESTIONS_TOTAL);
        	QuestionsCorrect = getArguments().getInt(ARG_QUESTIONS_CORRECT);
        	QuestionsIncorrect = getArguments().getInt(ARG_QUESTIONS_INCORRECT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vInflated = inflater.inflate(R.layout.fragment_fragment_exam_end, container, false);
        int ResultPercentage = 0;
        // The guard avoids division by zero. With no questions, the percentage stays 0.
        if (QuestionsTotal > 0) {
        	 // The cast to double keeps the fraction, since int division would give 0 for any
        	 // score below the total. The final cast truncates: 7 of 9 is 77.77, shown as 77%.
        	 ResultPercentage = (int)(((double)QuestionsCorrect / QuestionsTotal) * 100);
        }
       
        TextView tvResultAnswers = vInflated.findViewById(R.id.resultAnswers);
        tvResultAnswers.setText(String.format("%d of %d questions correct.", QuestionsCorrect, QuestionsTotal));
        
        vInflated.findViewById(R.id.reviewAnswers).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mListener is null after onDetach, so a click arriving then does nothing.
				if (mListener != null) {
					mListener.onReviewQuestions();
				}
			}
		});
        
        CircularProgressBar_2 progress = vInflated.findViewById(R.id.progressBar);
        progress.setTitle(ResultPercentage + "%");
        progress.setProgress(ResultPercentage);
        
        return vInflated;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, with a message that names
            // the activity, instead of failing later on a click.
            mListener = (FragmentExamEndInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentExamEndInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface FragmentExamEndInterface {
    	public void onReviewQuestions();
    }
}
