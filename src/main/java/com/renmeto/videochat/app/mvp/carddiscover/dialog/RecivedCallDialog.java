/*
 * Non-cancelable dialog that shows a user's avatar and name, both taken from fragment arguments.
 * With Glide it loads the url argument into headImg and puts the name argument into the
 * check_pc_state_popup text, using views the binding class assigns before onViewCreated runs.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import com.bumptech.glide.Glide;
import de.hdodenhof.circleimageview.CircleImageView;

public class RecivedCallDialog extends BaseDialog {

    protected CircleImageView headImg;

    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recived_call_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissOnTouchOutside(false);
        // Back press no longer closes the dialog, so it has to be dismissed from code.
        setCancelable(false);

        // Each argument is optional, and a missing key leaves that view as the layout defines it.
        if (getArguments() != null && getArguments().containsKey("url")) {
            String url = getArguments().getString("url");
            Glide.with(getContext()).load(url).into(headImg);
        }

        if (getArguments() != null && getArguments().containsKey("name")) {
            String name = getArguments().getString("name");
            textView.setText(ResourceUtils.getString(R.string.check_pc_state_popup, name));
        }
    }

}
