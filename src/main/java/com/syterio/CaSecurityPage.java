/*
 * Adjusts the certificate account detail screen after the superclass has built it. For the user
 * that UserGroup reports as first, it shows the password change button, textView1, the upload,
 * open and update layouts and applyButton, and it enables and relabels the button. For any other
 * user, all of these are hidden.
 */
package com.syterio;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.CaAccountDetailFragment;

public class CaSecurityPage extends CaAccountDetailFragment {

    @Override
    protected void setupDetailViews() {
        // This runs first, so the visibility set below overrides whatever the superclass setup
        // chose.
        super.setupDetailViews();
        if(UserGroup.getInstance().isFirstUser(userInfo)){
            ((Button) rootView.findViewById(R.id.button_PWCHANGE)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.textView1)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_UPLOAD)).setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_OPEN)).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.Layout_CA_UPDATE).setVisibility(View.VISIBLE);

            ((Button) rootView.findViewById(R.id.button_PWCHANGE)).setEnabled(true);
            ((Button) rootView.findViewById(R.id.button_PWCHANGE)).setText("修改密碼");
        }else{
            ((Button) rootView.findViewById(R.id.button_PWCHANGE)).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.textView1)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_UPLOAD)).setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);

            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_OPEN)).setVisibility(View.GONE);
            rootView.findViewById(R.id.Layout_CA_UPDATE).setVisibility(View.GONE);
        }
    }


}
