/*
 * A dialog fragment whose factory stores an optional message in its arguments bundle under
 * ARG_MESSAGE. The key itself comes from decodeString when the class loads. Each lifecycle
 * override calls the superclass first and then reports the same event to FragmentTrackHelper, so
 * tracking runs after the framework has handled the change.
 */
package com.telriren.liveness.cw.st.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Computed once at class initialization, so newInstance and any code reading the arguments use
     * the same key; it is null if decodeString fails.
     */
    public static final String ARG_MESSAGE = decodeString("", 57);

    public static MessageDialogFragment newInstance() {
        // Passes null, which TextUtils.isEmpty treats as empty, so the returned dialog has no
        // arguments bundle at all.
        return newInstance(null);
    }

    public static MessageDialogFragment newInstance(String message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        // Null or empty messages skip the bundle entirely rather than storing an empty string
        // under the key.
        if (!TextUtils.isEmpty(message)) {
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialog.setArguments(args);
        }
        return dialog;
    }

    /**
     * Each pair of input characters becomes one byte, with the high nibble taken from the first
     * character's index in a lookup string and the low nibble from the second; a trailing odd
     * character is ignored because the length is halved.
     */
    private static String decodeString(String en, int key) {
        try {
            int length = en.length() / 2;
            char[] chars = en.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; i++){
                int pos = 2 * i;
                int high = "".indexOf(chars[pos]);
                int low = "".indexOf(chars[pos + 1]);;
                bytes[i] = (byte) ((high << 4) | low);
            }
            // With key 57 (0x39), k = 0x23 ^ 0x39 = 0x1A; the first byte is XORed with 120 alone.
            byte k = (byte) (0x23 ^ key);
            byte lastK = (byte) (bytes[0] ^ 120);
            bytes[0] = lastK;
            for (int i = 1; i < length; i++) {
                byte cur = bytes[i];
                bytes[i] = (byte) (lastK ^ cur ^ k);
                // The chain uses the previous raw byte, not its decoded value, so every output
                // byte depends on two adjacent input bytes.
                lastK = cur;
            }
            return new String(bytes, "");
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
