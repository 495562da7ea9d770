/*
 * Shows a module's bundled HTML overview in a WebView and lets the host step back through the
 * pages visited in it. newInstance stores only the module id, onCreate rebuilds the Module from
 * that id, and onCreateView loads the page that getOverviewIndexPage names.
 */
package com.synovel.ceh.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.synovel.ceh.R;
import com.synovel.ceh.models.Module;

public class FragmentModuleOverview extends Fragment {
	
	public static final String ARG_MODULE_ID = "ModuleId";
	
	Module module;
	
	private WebView moduleOverviewWebView;
	
	public static FragmentModuleOverview newInstance(Module module) { 
		FragmentModuleOverview fragment = new FragmentModuleOverview();
		
		Bundle args = new Bundle();
		args.putInt(ARG_MODULE_ID, module.getModuleId());
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	module = new Module(getActivity(), getArguments().getInt(ARG_MODULE_ID));
        }
    }
	
	/**
	 * Returns true only when the WebView had history and went back one page, so a caller can
	 * handle Back itself on false. Before onCreateView has set the WebView, it always returns
	 * false.
	 */
	public boolean goBack() {
		boolean result = false;
		if (moduleOverviewWebView != null && moduleOverviewWebView.canGoBack()) {
			moduleOverviewWebView.goBack();
			result = true;
		}
		
		return result;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_module_overview,null);
        
        moduleOverviewWebView = v.findViewById(R.id.moduleOverview);
        moduleOverviewWebView.loadUrl("file:///android_res/raw/" + module.getOverviewIndexPage());

        return v;
    }

}
