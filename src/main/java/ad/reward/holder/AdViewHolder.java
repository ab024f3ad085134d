package ad.reward.holder;

import android.annotation.SuppressLint;
import android.view.View;

import viewcontract.ViewHolderContract;
import viewholder.BaseViewHolder;

/**
 * Suppresses the lint check on constructors of View-related classes.
 */
@SuppressLint("ViewConstructor")
public class AdViewHolder extends BaseViewHolder implements ViewHolderContract {

    /**
     * Only wraps the given view; all behaviour comes from BaseViewHolder.
     */
    public AdViewHolder(final View view) {
        super(view);
    }
}
