package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OtherMoney;

/**
 * The gem balance of the other user (a PC girl) over the recent and chat screens, shown in the
 * view inflated from stub_pc_girl_gem.
 */
public class PcGirlGemsChangeView {
    private final View rootView;
    private final TextView gemsText;

    public PcGirlGemsChangeView(View rootView) {
        this.rootView = rootView;
        this.gemsText = rootView.findViewById(R.id.tv_gems);
    }

    /**
     * Shows the balance, followed by tip when one is given. Both callers pass false for the two
     * flags, which change nothing here.
     */
    public void show(OtherMoney otherMoney, String tip, boolean animate, boolean autoHide) {
        if (otherMoney == null) {
            return;
        }
        String text = String.valueOf(otherMoney.getMoney());
        gemsText.setText(tip == null ? text : text + " " + tip);
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
