/*
 * Holds a lab's id and context. The constructor calls LoadFromDb, whose body sets nothing, so
 * getLabTitle returns null, and getModule returns null too.
 */
package com.synovel.ceh.models;

import android.content.Context;

public class Lab {
    private int LabId;
    private String LabTitle;
    private Context context;
    public Module getModule() {
        return null;
    }

    public String getLabTitle() {
        return LabTitle;
    }

    public Lab(Context context, int LabId) {
        this.context = context;
        this.LabId = LabId;
        LoadFromDb();
    }

    private void LoadFromDb() {
    }
}
