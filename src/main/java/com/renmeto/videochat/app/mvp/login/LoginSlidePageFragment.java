/*
 * Inflates one slide page with an image and a description text, binds both with Butter Knife, and
 * calls a page listener only when both views and a listener are present.
 */
package com.renmeto.videochat.app.mvp.login;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

public class LoginSlidePageFragment extends Fragment {

    ImageView mImageView;
    TextView mTextDes;

    private SlidePageListener pageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_login_planf_viewpager, container,
                false);
        ButterKnife.bind(this, rootView);
        if (mImageView != null && mTextDes != null && pageListener != null) {
            pageListener.onPageSelected();
            // pageListener is never assigned, so this branch is not reached
            throw null;
        }
        return rootView;

    }
}
