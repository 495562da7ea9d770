/*
 * Lists the answers of one exam instance as table rows, each with a tick or a cross and the
 * question title. newInstance stores the exam id and the instance id as arguments. onCreate reads
 * them and loads the responses from PracticeExamAnswersContentProvider. onCreateView then adds one
 * TableRow per response to reviewTable.
 */
package com.synovel.ceh.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.synovel.ceh.R;
import com.synovel.ceh.data.PracticeExamAnswersContentProvider;
import com.synovel.ceh.models.QuestionResponse;

import java.util.ArrayList;

public class FragmentExamReview extends Fragment {
	
	private static final String ARG_EXAM_ID = "ExamId";
	private static final String ARG_EXAM_INSTANCE_ID = "ExamInstanceId";
	
	private int mExamId;
	private int mExamInstance;
	
	private ArrayList<QuestionResponse> responses;
	
    public static FragmentExamReview newInstance(int ExamId, int ExamInstanceId) {
        FragmentExamReview fragment = new FragmentExamReview();
        Bundle args = new Bundle();
        args.putInt(ARG_EXAM_ID, ExamId);
        args.putInt(ARG_EXAM_INSTANCE_ID, ExamInstanceId);
		
        fragment.setArguments(args);
        return fragment;
    }
    
    public FragmentExamReview() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	mExamId = getArguments().getInt(ARG_EXAM_ID);
        	mExamInstance = getArguments().getInt(ARG_EXAM_INSTANCE_ID);
        	
        	// Loading happens before onCreateView, so the view can loop over responses as soon as
        	// it is inflated.
        	LoadAnswerResponses();
        }
    }
    
    /**
     * Replaces responses with the stored answers for mExamInstance. It uses getActivity, so the
     * fragment must be attached when this is called.
     */
    public void LoadAnswerResponses() {
    	responses = PracticeExamAnswersContentProvider.getAnswersForExamInstance(getActivity(), mExamInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vInflated = inflater.inflate(R.layout.fragment_fragment_exam_review, container, false);  
        TableLayout reviewTable = vInflated.findViewById(R.id.reviewTable);
        
        // Rows appear in the order the provider returns them. Each row adds the icon first and the
        // title second, so the icon sits to the left of the title.
        for (QuestionResponse response : responses) {
        	TableRow tr = new TableRow(getActivity());
        	
        	ImageView iv = new ImageView(getActivity());
        	// A correct answer gets the tick drawable and any other answer gets the cross.
        	if (response.isAnswerCorrect()) {
        		iv.setImageDrawable(getResources().getDrawable(R.drawable.tick));
        	} else {
        		iv.setImageDrawable(getResources().getDrawable(R.drawable.cross));
        	}
        	tr.addView(iv);
        	        	
        	TextView tv = new TextView(getActivity());
        	tv.setText(response.getQuestion().getQuestionTitle());
        	tr.addView(tv);
        	
        	reviewTable.addView(tr);
        }
        
        if (responses == null || responses.size() <= 0) {
        	LoadAnswerResponses();
        }
        
        return vInflated;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
