/*
 * Fragment that only inflates the discover mask layout, adding no behavior beyond the base
 * content-page hooks. Its view creation, start and resume are each bracketed by NBS fragment
 * session calls.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renmeto.videochat.databinding.FragDiscoverMaskBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverMaskFragment extends AbstractDiscoverContentFragment {

    private FragDiscoverMaskBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Begin and end bracket the whole view creation, so the inflation falls inside the tracked
        // span.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragDiscoverMaskBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        // The super call sits between begin and end so that the lifecycle step is inside the
        // bracketed span; onStart follows the same pattern.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
