/*
 * Hosts an exit panel whose three bound child views all report one debounced onExit call to the
 * listener. Attaching hides the whole panel and hides and disables the second view. showView makes
 * the root visible again but leaves the second view as it was, so a caller that wants it back
 * calls setExitButtonEnabled(true).
 */
package com.renmeto.videochat.app.widget.roomchat;

import android.view.View;

import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.databinding.ViewExitClearBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ExitClearView extends BaseVideoCallView {

    private final ViewExitClearBinding binding;
    private ExitListener listener;
    private View rootView;

    public ExitClearView(View rootView, ExitListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        this.binding = ViewExitClearBinding.bind(this.rootView);


        // All three views share one handler, so the listener cannot tell which one was tapped.
        binding.secondView.setOnClickListener(this::onViewClicked);
        binding.thirdView.setOnClickListener(this::onViewClicked);
        binding.firstView.setOnClickListener(this::onViewClicked);

    }

    private void onViewClicked(View view) {
        onExitClicked();
    }

    private void onExitClicked() {
        // ClickUtils filters out rapid repeat taps. Nothing happens when no listener is set.
        if (!ClickUtils.isClickDouble() && listener != null) {
            listener.onExit();
        }
    }


    @Override
    public void onAttach() {
        // Attaching runs the detach path, so the panel starts hidden until showView is called.
        onDetach();
    }

    @Override
    public void onDetach() {
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
        setExitButtonEnabled(false);
    }

    public void setExitButtonEnabled(boolean enabled) {
        if (binding == null) return;
        binding.secondView.setClickable(enabled);
        binding.secondView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void showView() {
        if (rootView == null) return;
        rootView.setVisibility(View.VISIBLE);
    }


    public interface ExitListener {
        void onExit();
    }
}
