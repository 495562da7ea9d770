/*
 * Shows one practice question with its title, a hidden explanation, a progress line coloured by
 * the running score, one button per possible answer and a flag toggle. newInstance packs the
 * question id, exam instance id, zero-based question number, total and percentage correct into the
 * argument bundle. onCreate turns the id into a Question, and onCreateView builds every view from
 * it. An answer tap passes the chosen answer's index and correctness to
 * PracticeExamAnswersContentProvider.Insert, then calls onQuestionCorrect or onQuestionIncorrect
 * on the attached activity. The toggle reads and writes the flag through
 * FlaggedQuestionsContentProvider.
 */
package com.synovel.ceh.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.synovel.ceh.R;
import com.synovel.ceh.data.FlaggedQuestionsContentProvider;
import com.synovel.ceh.data.PracticeExamAnswersContentProvider;
import com.synovel.ceh.models.Question;

/*
Displays the question with one button per possible answer. Tapping an answer saves it
through the content provider and reports the result to the host activity.
 */
public class FragmentQuestion extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; the answer click handler calls it.
     */
    private FragmentQuestionInterface mListener;
    private View vInflated;
    private Question question;
    /**
     * Exam instance the answers are recorded against, read from the arguments in onCreate.
     */
    private int ExamInstanceId;
    private static final String ARG_QUESTION_ID = "QuestionId";
    private static final String ARG_EXAM_INSTANCE_ID = "ExamInstanceId";
    private static final String ARG_QUESTION_NUMBER = "QuestionNumber";
    private static final String ARG_QUESTION_TOTAL = "QuestionTotal";
    private static final String ARG_CORRECT_PERCENTAGE = "CorrectPercentage";

    /**
     * The values go in a Bundle so the framework can rebuild the fragment through the empty
     * constructor and still find them. QuestionNumber is zero-based, and CorrectPercentage is used
     * only to word and colour the status line.
     */
    public static FragmentQuestion newInstance(int QuestionId, int ExamInstanceId, int QuestionNumber, int QuestionTotal, int CorrectPercentage) {
        FragmentQuestion fragment = new FragmentQuestion();
        Bundle args = new Bundle();
        args.putInt(ARG_QUESTION_ID, QuestionId);
        args.putInt(ARG_EXAM_INSTANCE_ID, ExamInstanceId);
        args.putInt(ARG_QUESTION_NUMBER, QuestionNumber);
        args.putInt(ARG_QUESTION_TOTAL, QuestionTotal);
        args.putInt(ARG_CORRECT_PERCENTAGE, CorrectPercentage);
        fragment.setArguments(args);
        return fragment;
    }
    public FragmentQuestion() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, question stays null and ExamInstanceId stays 0, while onCreateView
        // reads question and the arguments without a check.
        if (getArguments() != null) {
            // getActivity() is non-null here because onCreate runs after onAttach.
            question = new Question(getArguments().getInt(ARG_QUESTION_ID), getActivity().getApplicationContext());
            ExamInstanceId = getArguments().getInt(ARG_EXAM_INSTANCE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vInflated = inflater.inflate(R.layout.fragment_question, container, false);
        ((TextView)vInflated.findViewById(R.id.questionTitle)).setText(question.getQuestionTitle());
        ((TextView)vInflated.findViewById(R.id.questionExplanation)).setText(question.getAnswerExplanation());
        // The explanation text is filled in but hidden, and nothing in this class makes it visible
        // again.
        vInflated.findViewById(R.id.questionExplanation).setVisibility(View.GONE);
        TextView tQuestionStatus = vInflated.findViewById(R.id.tQuestionStatus);

        // The stored number is zero-based, so +1 shows it one-based. Question 0 of 20 at 65
        // percent fills the string with 1, 20 and 65.
        tQuestionStatus.setText(String.format(getResources().getString(R.string.questionXofYpercentCorrect),
                getArguments().getInt(ARG_QUESTION_NUMBER) + 1, getArguments().getInt(ARG_QUESTION_TOTAL),
                getArguments().getInt(ARG_CORRECT_PERCENTAGE)));
        // The colour bands are above 75 green, below 40 dark red, 40 to 59 light red, and 60 to 75
        // black. The checks must stay in this order because 30 also passes < 60. A value of 75
        // fails > 75, < 40 and < 60, so it ends up black.
        if(getArguments().getInt(ARG_CORRECT_PERCENTAGE) > 75) {
            tQuestionStatus.setTextColor(getResources().getColor(
                    R.color.font_green));
        } else if(getArguments().getInt(ARG_CORRECT_PERCENTAGE) < 40) {
            tQuestionStatus.setTextColor(getResources().getColor(
                    R.color.font_dark_red));
        } else if(getArguments().getInt(ARG_CORRECT_PERCENTAGE) < 60) {
            tQuestionStatus.setTextColor(getResources().getColor(
                    R.color.font_light_red));
        } else {
            tQuestionStatus.setTextColor(getResources().getColor(
                    R.color.font_black));
        }

        LinearLayout questionAnswersLayout = vInflated.findViewById(R.id.questionAnswersLayout);
        int i = 0;
        for(String answer: question.getPossibleAnswers() ) {
            Button bAnswer = new Button(vInflated.getContext());
            bAnswer.setText(answer);
            // The tag holds the answer's zero-based position, but the click handler works from the
            // button text instead.
            bAnswer.setTag(i);
            bAnswer.setOnClickListener(new View.OnClickListener() {
                // Both the correctness and the stored answer index are derived from the button's
                // text through Question, so the text shown must be the text Question compares
                // against.
                @Override
                public void onClick(View v) {
                    //update db autosave
                    boolean isCorrect = question.isAnswerCorrect(((Button)v).getText().toString());
                    // The answer goes to the provider before the host is notified, with
                    // correctness passed as 1 or 0.
                    PracticeExamAnswersContentProvider.Insert(getActivity(), -1, ExamInstanceId,
                            question.getQuestionId(), question.getAnswerIndex(((Button)v).getText().toString()), isCorrect ? 1 : 0);
                    if (isCorrect) {
                        mListener.onQuestionCorrect(question.getQuestionId());
                    } else {
                        mListener.onQuestionIncorrect(question.getQuestionId());
                    }
                }
            });
            questionAnswersLayout.addView(bAnswer);
            // The flag toggle is a single view in the layout, yet it is looked up and wired inside
            // the answer loop, so it is set up once per answer. With an empty answer list it keeps
            // its layout default and gets no listener.
            final ToggleButton toggleFlagQuestion = vInflated.findViewById(R.id.toggleFlagQuestion);
            // This only ever sets checked, so an unflagged question leaves the toggle at its
            // layout default.
            if(FlaggedQuestionsContentProvider.isQuestionFlagged(getActivity(), question.getQuestionId())) {
                toggleFlagQuestion.setChecked(true);
            }
            toggleFlagQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ToggleButton has already flipped its state when the click listener runs,
                    // so checked here means the user just flagged the question.
                    if(toggleFlagQuestion.isChecked()) {
                        FlaggedQuestionsContentProvider.flagQuestion(getActivity(), question.getQuestionId());
                    } else {
                        FlaggedQuestionsContentProvider.unflagQuestion(getActivity(), question.getQuestionId());
                    }
                }
            });
            ++i;

        }

        return vInflated;
    }

    /**
     * If the host does not implement FragmentQuestionInterface, this fails at attach time with a
     * ClassCastException naming the activity, because the answer buttons depend on mListener.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (FragmentQuestionInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentQuestionInterface");
        }
    }

    public void onDetach() {
        super.onDetach();
        // The listener is dropped so the fragment keeps no reference to a detached activity.
        mListener = null;
    }

    /**
     * Callbacks the host implements; each receives the id of the question just answered.
     */
    public interface FragmentQuestionInterface {
        public void onQuestionCorrect(int QuestionId);
        public void onQuestionIncorrect(int QuestionId);
    }
}
