package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.photoselector.adapter.PhotoAdapterListener;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One photo source tab of the selector: a grid of photos, with the prompts to connect Facebook or
 * Instagram above it. The hosting activity holds the picks.
 */
public abstract class BaseSelectFragment extends Fragment {

    /** What the selector screen offers its tabs. */
    public interface FragmentCallback extends PhotoAdapterListener.PhotoItemListener {
    }

    View mSyncInsView;
    View mSyncFacebookView;
    TextView mTittle;
    RecyclerView mRecyclerView;

    protected SelectAdapter selectAdapter;
    private Unbinder unbinder;

    protected abstract SelectAdapter createAdapter();

    public abstract void onSelectionUpdated();

    public abstract void onSelectionCleared();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_photo_select_grid, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectAdapter = createAdapter();
        if (getActivity() instanceof FragmentCallback) {
            selectAdapter.setListener((FragmentCallback) getActivity());
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(selectAdapter);
    }

    /** Redraws the pick marks after the picks changed elsewhere. */
    public void refreshSelectedState() {
        if (selectAdapter == null) {
            return;
        }
        selectAdapter.notifyDataSetChanged();
        if (getActivity() instanceof FragmentCallback
                && ((FragmentCallback) getActivity()).getPresenter().getSelectedCount() > 0) {
            onSelectionUpdated();
        } else {
            onSelectionCleared();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
