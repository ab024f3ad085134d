/*
 * Shows the first page of the account-deletion flow: an explanatory text with the app name filled
 * in, plus controls that lead on to the next page or close the flow. Navigation and close handling
 * come from the base class through titleListener, onNextClicked and onCloseClicked.
 */
package com.renmeto.videochat.app.mvp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.FragDeleteAccountTipsBinding;

public class DeleteAccountTipsFragment extends BaseDeleteAccountFragment {

    private FragDeleteAccountTipsBinding binding;

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = FragDeleteAccountTipsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The app name is passed twice, once for each of the two format arguments in
        // tips_one_footer.
        binding.content1.setText(
            ResourceUtils.formatString(
                R.string.tips_one_footer,
                ResourceUtils.getString(R.string.app_name),
                ResourceUtils.getString(R.string.app_name)));
        binding.titleBar.setOnNavigationListener(titleListener);
        // tvNext moves on to the next page and content2 closes the flow.
        binding.tvNext.setOnClickListener(v -> onNextClicked());
        binding.content2.setOnClickListener(v -> onCloseClicked());
    }

    @Override
    public String getPageKey() {
        return "tips";
    }
}
