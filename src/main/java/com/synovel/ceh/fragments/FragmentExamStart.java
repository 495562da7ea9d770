/*
 * Shows the introduction screen for an exam: a rules text, statistics on earlier attempts and a
 * start button. newInstance stores question count, duration, passing percentage and exam id as
 * arguments. onCreate reads them and builds an Exam model for the id, and onCreateView asks that
 * model for the attempt count and average score. The host activity must implement
 * FragmentExamStartInterface, and the start button calls onStartExam on it.
 */
package com.synovel.ceh.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovel.ceh.R;
import com.synovel.ceh.models.Exam;

public class FragmentExamStart extends Fragment {
	
	private Exam exam;
	
	private static final String ARG_QUESTIONS_TOTAL = "QuestionsTotal";
	private static final String ARG_TIMER_DURATION = "TimerDuration";
	private static final String ARG_PASSING_PERCENTAGE = "PassingPercentage";
	private static final String ARG_EXAM_ID = "ExamId";
	
	private int QuestionsTotal;
	private int TimerDuration;
	private int PassingPercentage;
	private int ExamId;

    private FragmentExamStartInterface mListener;
    
    /**
     * TimerDurationMins is a duration in minutes and is passed unchanged into the intro text.
     */
    public static FragmentExamStart newInstance(int NumberOfQuestions, int TimerDurationMins, int PassingPercentage, int ExamId) {
        FragmentExamStart fragment = new FragmentExamStart();
        Bundle args = new Bundle();
        args.putInt(ARG_QUESTIONS_TOTAL, NumberOfQuestions);
        args.putInt(ARG_TIMER_DURATION, TimerDurationMins);
        args.putInt(ARG_PASSING_PERCENTAGE, PassingPercentage);
        args.putInt(ARG_EXAM_ID, ExamId);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentExamStart() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // exam is created only when arguments exist, and onCreateView uses it without a check, so
        // this fragment has to be built through newInstance.
        if (getArguments() != null) {
        	QuestionsTotal = getArguments().getInt(ARG_QUESTIONS_TOTAL);
        	TimerDuration = getArguments().getInt(ARG_TIMER_DURATION);
        	PassingPercentage = getArguments().getInt(ARG_PASSING_PERCENTAGE);
        	ExamId = getArguments().getInt(ARG_EXAM_ID);
        	
        	exam = new Exam(getActivity(), ExamId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vInflated = inflater.inflate(R.layout.fragment_fragment_exam_start, container, false);
        
        // examIntroText is formatted with duration, question count and passing percentage in that
        // order, so the string resource's placeholders must follow the same order.
        vInflated.findViewById(R.id.examStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check skips the start call when no listener has been stored.
				if (mListener != null) {
					mListener.onStartExam();
				}
			}
		});
        
        ((TextView)vInflated.findViewById(R.id.examIntroText)).setText(String.format(
        		getResources().getString(R.string.examIntroText), 
        		TimerDuration, 
        		QuestionsTotal, 
        		PassingPercentage));
        
        // The attempt count picks the wording. Exactly 1 and exactly 2 attempts each have their
        // own string, which takes only the average score. Every other count, including 0, uses the
        // general string, which takes the count and then the average.
        if (exam.getExamAttemptedTimes() == 1) {
        	((TextView)vInflated.findViewById(R.id.examStatistics)).setText(String.format(
            		getResources().getString(R.string.examStatisticsOnce), 
            		exam.getExamAverageScore()));
        } else if (exam.getExamAttemptedTimes() == 2) {
        	((TextView)vInflated.findViewById(R.id.examStatistics)).setText(String.format(
            		getResources().getString(R.string.examStatisticsTwice), 
            		exam.getExamAverageScore()));
        } else {
	        ((TextView)vInflated.findViewById(R.id.examStatistics)).setText(String.format(
	        		getResources().getString(R.string.examStatistics), 
	        		exam.getExamAttemptedTimes(),
	        		exam.getExamAverageScore()));
        }
     
        return vInflated;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement FragmentExamStartInterface fails at attach time, with
            // its name in the message.
            mListener = (FragmentExamStartInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentExamStartInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface FragmentExamStartInterface {
    	public void onStartExam();
    }
}
