/*
 * A singleton that validates translation requests and runs them through TranslationRepository on
 * the ExecutorBackedManager thread. It posts each outcome back through runOnWorkerThread.
 * initialize hands the current user to the repository. A null or blank target language or text is
 * rejected without touching the repository, and the error still arrives through the same posting
 * path as a result.
 */
package com.renmeto.videochat.app.helper;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.repo.TranslationRepository;

import callback.ResultCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TranslationHelper extends ExecutorBackedManager {

    private Logger logger3 = LoggerFactory.getLogger(getClass());

    private volatile static TranslationHelper instance;
    private static final Object lock = new Object();


    private TranslationRepository repository = new TranslationRepository();

    private TranslationHelper() {
    }


    /**
     * Double-checked locking on a private lock object; the volatile field keeps the published
     * instance complete.
     */
    public static TranslationHelper getInstance() {

        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TranslationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent initializations do not interleave. Returns this so the call can
     * be chained.
     */
    public synchronized TranslationHelper initialize(OldUser currentUser) {
        repository.initialize(currentUser);
        return this;
    }

    public void translate(String targetLan, String rawText, ResultCallback<String> callback) {
        // Defaults useWebToTranslate to true.
        translate(targetLan, rawText, true, callback);
    }

    public void translate(String targetLan, String rawText, boolean useWebToTranslate, ResultCallback<String> callback) {
        // Null is checked before trim, so trim is never called on null. Whitespace-only input such
        // as "  " is rejected as empty.
        if (targetLan == null || rawText == null || TextUtils.isEmpty(targetLan.trim()) || TextUtils.isEmpty(rawText.trim())) {
            // Even though the error is known at once, it is delivered through runOnWorkerThread
            // like a normal result.
            runOnWorkerThread(() -> callback.onError("params can't be empty : targetLan = " + targetLan + ",rawText = " + rawText));
        } else {
            runOnManagerThread(() -> translateInternal(targetLan, rawText, useWebToTranslate, callback));
        }

    }

    @WorkerThread
    private void translateInternal(String targetLan, String rawText, boolean useWebToTranslate, ResultCallback<String> callback) {
        // Both repository outcomes are re-posted through runOnWorkerThread, so the caller's
        // callback does not run on the repository's thread.
        repository.translateByWay(targetLan, rawText, useWebToTranslate, new ResultCallback<String>() {
            @Override
            public void onFinished(String result) {
                runOnWorkerThread(() -> callback.onFinished(result));
            }

            @Override
            public void onError(String error) {
                runOnWorkerThread(() -> callback.onError(error));
            }
        });
    }

}
