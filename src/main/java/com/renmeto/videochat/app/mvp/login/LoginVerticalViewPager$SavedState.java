/*
 * Parcelable saved state for a pager, holding the current position and the child's saved state.
 * Writing goes superclass state, position, then child state, and the Parcel constructor reads in
 * that same order. CREATOR passes the class loader through ParcelableCompat.
 */
package com.renmeto.videochat.app.mvp.login;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.view.View;

public class LoginVerticalViewPager$SavedState extends View.BaseSavedState {
    int position;
    Parcelable childState;

    LoginVerticalViewPager$SavedState(Parcel in, ClassLoader loader) {
        super(in);
        // A null loader falls back to this class's own loader, so readParcelable always has one to
        // resolve the child state's class.
        if(loader == null) {
            loader = LoginVerticalViewPager$SavedState.class.getClassLoader();
        }

        this.position = in.readInt();
        this.childState = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        // The order must match the constructor's reads; swapping them would misread the Parcel.
        out.writeParcelable(this.childState, flags);
    }

    @Override
    public String toString() {
        return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + this.position + "}";
    }

    public static final Parcelable.Creator<LoginVerticalViewPager$SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<LoginVerticalViewPager$SavedState>() {
        @Override
        public LoginVerticalViewPager$SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new LoginVerticalViewPager$SavedState(in, loader);
        }

        @Override
        public LoginVerticalViewPager$SavedState[] newArray(int size) {
            return new LoginVerticalViewPager$SavedState[size];
        }
    });
}
