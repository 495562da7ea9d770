/*
 * Shows the end-of-round score for a module and offers to restart or share it. newInstance stores
 * the module id, correct count and total in the arguments. onCreateView turns them into a score
 * line with a truncated percentage, coloured against a 70 percent threshold. It also wires the
 * restart button to the host's onStartQuestions and two share buttons that build a plain-text
 * ACTION_SEND intent. startSocialIntent starts that intent only in an installed activity whose
 * package name begins with a given prefix, and otherwise shows a toast.
 */
package com.synovel.ceh.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.synovel.ceh.R;
import com.synovel.ceh.models.Module;

import java.util.List;

public class FragmentQuestionsEnd extends Fragment {
    /**
     * Host activity, cast in onAttach and cleared in onDetach; the restart button calls it.
     */
    private FragmentQuestionsEndInterface mListener;
    private static final String ARG_MODULE_ID = "ModuleId";
    private static final String ARG_QUESTIONS_CORRECT = "QuestionsCorrect";
    private static final String ARG_QUESTIONS_TOTAL = "QuestionsTotal";

    /**
     * QuestionsCorrect and QuestionsTotal are counts, not percentages, and ModuleId is read only
     * when a share button is tapped.
     */
    public static FragmentQuestionsEnd newInstance(int ModuleId, int QuestionsCorrect, int QuestionsTotal) {
        FragmentQuestionsEnd fragment = new FragmentQuestionsEnd();
        Bundle args = new Bundle();
        args.putInt(ARG_MODULE_ID, ModuleId);
        args.putInt(ARG_QUESTIONS_CORRECT, QuestionsCorrect);
        args.putInt(ARG_QUESTIONS_TOTAL, QuestionsTotal);
        fragment.setArguments(args);
        return fragment;
    }
    public FragmentQuestionsEnd() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vInflated = inflater.inflate(R.layout.fragment_questions_end, container, false);
        // Without arguments the score line keeps its layout text.
        if(this.getArguments() != null) {
            int correctPercentage = 0;
            // A zero total leaves the percentage at 0 instead of dividing by zero. The cast to
            // double keeps the fraction before truncation, so 7 of 9 gives 0.777 × 100 = 77.7,
            // shown as 77.
            if(getArguments().getInt(ARG_QUESTIONS_TOTAL) > 0) {
                correctPercentage = (int)((((double)getArguments().getInt(ARG_QUESTIONS_CORRECT)) / getArguments().getInt(ARG_QUESTIONS_TOTAL)) * 100);
            }

            ((TextView)vInflated.findViewById(R.id.endScore)).setText(
                    String.format(getResources().getString(R.string.yourScore),
                            getArguments().getInt(ARG_QUESTIONS_CORRECT), getArguments().getInt(ARG_QUESTIONS_TOTAL))
                    + " (" + correctPercentage + "%)");
            // Exactly 70 is shown green, while 69 is shown dark red.
            if(correctPercentage >= 70) {
                ((TextView)vInflated.findViewById(R.id.endScore)).setTextColor(getResources().getColor(
                        R.color.font_green));
            } else {
                ((TextView)vInflated.findViewById(R.id.endScore)).setTextColor(getResources().getColor(
                        R.color.font_dark_red));
            }
        }
        vInflated.findViewById(R.id.bStartAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onStartQuestions();
            }
        });

        // The context is captured once when the view is built, so both share handlers use the
        // activity attached at that time.
        final Context context = getActivity();
        vInflated.findViewById(R.id.socialShareTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The module is built on each tap, and its constructor reads the database; its
                // title goes into the shared text.
                Module module = new Module(context, getArguments().getInt(ARG_MODULE_ID));
                Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                tweetIntent.putExtra(Intent.EXTRA_TEXT, "I just scored " + getArguments().getInt(ARG_QUESTIONS_CORRECT) + "/" + getArguments().getInt(ARG_QUESTIONS_TOTAL) + " in " + module.getModuleTitle() + " with CEH Study Guide for Android");
                tweetIntent.setType("text/plain");

                // The prefix limits the share to one package instead of offering every app that
                // handles the intent.
                startSocialIntent(context, tweetIntent, "com.twitter.android");
            }
        });

        vInflated.findViewById(R.id.socialShareFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Module module = new Module(context, getArguments().getInt(ARG_MODULE_ID));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I just scored " + getArguments().getInt(ARG_QUESTIONS_CORRECT) + "/" + getArguments().getInt(ARG_QUESTIONS_TOTAL) + " in " + module.getModuleTitle() + " with CEH Study Guide for Android - https://play.google.com/store/apps/details?id=com.example.ceh");
                shareIntent.setType("text/plain");
                startSocialIntent(context, shareIntent, "com.facebook.katana");

            }
        });
        return vInflated;
    }

    /**
     * Asks the package manager for activities that can handle the intent with MATCH_DEFAULT_ONLY.
     * The first match whose package name starts with PackageName makes the intent explicit by
     * setting its class. Because this is a prefix test, any package that merely begins with that
     * name also matches. With no match the intent is not started and a long toast names the
     * package.
     */
    private void startSocialIntent(Context context, Intent socialIntent, String PackageName) {
        List<ResolveInfo> resolvedInfoList = context.getPackageManager().queryIntentActivities(socialIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for(ResolveInfo resolveInfo: resolvedInfoList){
            if(resolveInfo.activityInfo.packageName.startsWith(PackageName)){
                socialIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name );
                resolved = true;
                break;
            }
        }
        if(resolved){
            // This uses the fragment's own startActivity, which needs the fragment to still be
            // attached.
            startActivity(socialIntent);
        }else{
            Toast.makeText(context, PackageName + " app isn't found", Toast.LENGTH_LONG).show();
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without FragmentQuestionsEndInterface fails here with a ClassCastException
            // naming the activity, rather than on the first restart tap.
            mListener = (FragmentQuestionsEndInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentQuestionsEndInterface");
        }
    }

    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for the restart button; the host decides how a new round starts.
     */
    public interface FragmentQuestionsEndInterface {
        public void onStartQuestions();
    }
}
