/*
 * Feeds a list view with modules, one row each showing the order index, the title and a
 * completed-of-total question count. The one-argument constructor fetches the modules from
 * ModulesContentProvider, and the other takes a given list. Each row is bound with fresh database
 * counts and greyed out when its module has no questions. Each row also gets a click handler that
 * either shows a toast or opens ModuleActivity with the module id.
 */
package com.synovel.ceh.models;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.synovel.ceh.ModuleActivity;
import com.synovel.ceh.R;
import com.synovel.ceh.data.ModulesContentProvider;

import java.util.ArrayList;

public class ModuleArrayAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backs getCount, getItem and getItemId, and getModules hands out this same list.
     */
    private ArrayList<Module> modules;
    /**
     * Each adapter keeps its own inflater, so none outlives the context it came from.
     */
    private LayoutInflater inflater = null;
    public ModuleArrayAdapter(Context context) {
        this.context = context;

        modules = ModulesContentProvider.getModules(context);

        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public ModuleArrayAdapter(Context context, ArrayList<Module> modules) {
        this.context = context;
        this.modules = modules;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<Module> getModules() {
        return modules;
    }
    public int getCount() {
        return modules.size();
    }

    public Object getItem(int position) {
        return modules.get(position);
    }

    /**
     * The module id serves as the row id, so a row's id does not depend on its position.
     */
    public long getItemId(int position) {
        return modules.get(position).getModuleId();
    }

    /**
     * Recycled rows are reused as they come, and the text, colours and click listener are all
     * reset here, so nothing from the row's previous position remains. Each bind runs
     * getQuestionsCompletedCount and getQuestionCount, and each of those is a database query.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null)
            view = inflater.inflate(R.layout.row_module, null);
        TextView tModuleTitle = view.findViewById(R.id.tModuleTitle);
        TextView tModuleCompleted = view.findViewById(R.id.tModuleCompleted);
        // getOrderIndex and getModuleTitle may read the database when the module was built without
        // those values.
        tModuleTitle.setText("Module " + modules.get(position).getOrderIndex() + ": " + modules.get(position).getModuleTitle());
        tModuleCompleted.setText(modules.get(position).getQuestionsCompletedCount() + "/" + modules.get(position).getQuestionCount() + " completed");

        // A module with zero questions greys the row, and the click handler repeats the same
        // check, so the colour and the click behaviour stay in step.
        if(modules.get(position).getQuestionCount() == 0) {
            tModuleTitle.setTextColor(context.getResources().getColor(
                    R.color.font_grey));
            tModuleCompleted.setTextColor(context.getResources().getColor(
                    R.color.font_grey));
        } else {
            tModuleTitle.setTextColor(context.getResources().getColor(
                    R.color.font_black));
            tModuleCompleted.setTextColor(context.getResources().getColor(
                    R.color.font_black));
        }
        // Each bind replaces the old listener with a new one that captures this position, so a
        // recycled row opens the module it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(modules.get(position).getQuestionCount() == 0) {
                    Toast.makeText(context, "Questions for this module are coming really soon, please try again later, and be sure to keep updated.", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, ModuleActivity.class);
                    // ModuleActivity receives the id under the extra key ModuleId.
                    intent.putExtra("ModuleId", getModules().get(position).getModuleId());
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }
}
