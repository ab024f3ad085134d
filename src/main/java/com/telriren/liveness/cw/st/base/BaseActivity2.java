/*
 * Base activity that other screens extend. It offers progress show and dismiss helpers that hand
 * runnables to the UI thread, keeps the screen awake only between onResume and onPause, and sets a
 * status bar mode before the framework creates the activity. It also carries two private string
 * decoders that return null whenever decoding throws.
 */
package com.telriren.liveness.cw.st.base;

import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.telriren.liveness.cw.st.widget.dialog.MessageDialogFragment;
import com.telriren.liveness.cw.st.widget.util.StatusBarUtils;

public class BaseActivity2 extends FragmentActivity
{

    protected MessageDialogFragment mProgressDialogFragment;


    protected void showProgress()
    {
        // Because this posts through runOnUiThread, subclasses may call it from any thread; on the
        // UI thread the runnable runs at once.
        runOnUiThread(new ShowProgressRunnable(this));
    }


    protected void showProgress(@StringRes int messageId)
    {
        // The resource is turned into text first, then handled by the String overload.
        showProgress(getString(messageId));
    }


    protected void showProgress(String message)
    {

        runOnUiThread(new ShowProgressMessageRunnable(this, message));
    }


    // Base64-decodes the input and XORs it with a fixed key.
    private static String decodeXorBase64(String source) {
        try {
            final byte[] b = Base64.decode(source, Base64.DEFAULT);
            final byte[] k = "".getBytes();
            for (int i = 0, len = b.length; i < len; i++) {
                // Key bytes repeat cyclically: byte i is XORed with key byte i modulo the key
                // length.
                b[i] ^= k[i % k.length];
            }
            return new String(b,
                    "utf-8");
        } catch (Exception e) {
            return null;
        }
    }


    // Decodes a hex string and unchains its bytes with the given key.
    private static String decodeHex(String data, int key) {
        try {
            // Two characters make one byte, so an odd-length input loses its last character; an
            // empty input fails at bytes[0], and the method prints the stack trace and returns
            // null.
            byte[] bytes = new byte[data.length() / 2];
            char[] charArr = data.toCharArray();
            for (int i = 0, len = bytes.length; i < len; i++) {
                int start = i * 2;
                bytes[i] = (byte) (("".indexOf(charArr[start]) << 4) | "".indexOf(charArr[start + 1]));
            }

            byte k = (byte) (key ^ 32);
            byte prevByte = (byte) (bytes[0] ^ 122);
            bytes[0] = prevByte;

            for (int i = 1, len = bytes.length; i < len; i++) {
                byte oldByte = bytes[i];
                // Each byte is XORed with the previous byte's value from before decoding, plus the
                // derived key k, so decoding runs left to right and only the first byte uses the
                // fixed XOR above.
                bytes[i] = (byte) (prevByte ^ oldByte ^ k);
                prevByte = oldByte;
            }

            return new String(bytes,
                    "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public void dismissProgress()
    {

        runOnUiThread(new DismissRunnable(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        StatusBarUtils.setStatusBarMode(getWindow(), true);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets the display sleep once the activity leaves the foreground;
        // onResume sets it again.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
