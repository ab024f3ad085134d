/*
 * Invitation tip that reads nickName and icon from its arguments. It shows a formatted invite
 * text, the icon and the current user's avatar, and closes when e or d is clicked. Arguments must
 * be set before the view is created, since onViewCreated reads them without a null check.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.DialogOnlineTipBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OnlineTipDialog extends BaseDialog {

  private DialogOnlineTipBinding binding;

  private void bindClickListeners() {

    // Both clicks use dismissSafely, so a click after state is saved only clears showRequested.
    binding.e.setOnClickListener(e -> {
      NBSActionInstrumentation.onClickEventEnter(e);
      dismissSafely();
      NBSActionInstrumentation.onClickEventExit();
    });

    binding.d.setOnClickListener(e -> {
      NBSActionInstrumentation.onClickEventEnter(e);
      dismissSafely();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  @Nullable
  @Override
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    binding = DialogOnlineTipBinding.inflate(inflater);
    return binding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);;
    // The base onCreateView supplies the view from createBinding, wrapped again in the same
    // instrumentation begin and end calls.
    View baseView = super.onCreateView(inflater, container, savedInstanceState);

    NBSFragmentSession.fragmentOnCreateViewEnd(this);;
    return baseView;
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);;
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);;
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);;
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String inviteUser = getArguments().getString("nickName");
    // The same nickname is passed as both format arguments.
    binding.i.setText(ResourceUtils.getFormattedString(R.string.online_tip_invite, new Object[]{inviteUser, inviteUser}));

    String icon = getArguments().getString("icon");

    // Images load only while an activity is attached; without one, the text and click handlers are
    // still set.
    if (getActivity() != null) {
      Glide
          .with(getActivity())
          .load(icon)
          .into(binding.f);

      // The avatar comes from the current user helper, whose user must already be set.
      Glide
              .with(getActivity())
              .load(CurrentUserHelper.getInstance().getUser().getAvatar())
              .into(binding.g);
    }

    bindClickListeners();
  }

}
