/*
 * Configures the trend analysis variant of TrendFinanceFragment: before the parent builds its view
 * it loads message and config properties, sets the title and takes the first SIDEC code, file and
 * name, and it logs a behaviour event when a versionTag result comes back.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.utility.ConfigLoader;

public class TrendAnalysisFragment extends TrendFinanceFragment
{
    private final String screenName;

    public TrendAnalysisFragment() {
        screenName = "TrendAnalysis";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {

        // Loaded before super.onCreateView so the parent already sees the properties, title and
        // SIDEC values while building the view.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        titleName = props.getProperty("TREND_ANALYSIS_TITLE", "");

        if(this.configProps.containsKey("SIDEC_Code"))
        {
            // Each list is comma-separated and only its first entry is used; a missing file or
            // name key splits into one empty entry.
            String[] SideCCodeList = this.configProps.getProperty("SIDEC_Code", "").split(",");
            String[] SideCFileList = this.configProps.getProperty("SIDEC_File", "").split(",");
            String[] SideCNameList = this.configProps.getProperty("SIDEC_Name", "").split(",");

            sideCCode = SideCCodeList[0];
            sideCFile = SideCFileList[0];
            sideCName = SideCNameList[0];
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== BehaviorUtility.versionTag) {
            BehaviorUtility.getInstance().addEventWithSuffix(activity, screenName, BehaviorUtility.versionTag);
        }
    }
}
