// Stand-in for SVGAPlayer's parser (com.opensource.svgaplayer, JitPack-only; no animation renderer here): files are
// really downloaded, and a fetched file counts as parsed into an animation that draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final FileDownloader fileDownloader = new FileDownloader();
    private Context context;

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Downloads the file; completion runs on the main thread. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        Handler main = new Handler(Looper.getMainLooper());
        fileDownloader.resume(url, stream -> {
            main.post(() -> callback.onComplete(new SVGAVideoEntity()));
            return Unit.INSTANCE;
        }, error -> {
            main.post(callback::onError);
            return Unit.INSTANCE;
        });
    }

    public static class FileDownloader {
        /** Fetches url on a background thread and hands the open stream to complete; the result cancels it. */
        public Function0<Unit> resume(URL url, Function1<? super InputStream, Unit> complete,
                                      Function1<? super Exception, Unit> failure) {
            AtomicBoolean cancelled = new AtomicBoolean();
            IO.execute(() -> {
                try (InputStream in = url.openStream()) {
                    if (!cancelled.get()) {
                        complete.invoke(in);
                    }
                } catch (Exception e) {
                    if (!cancelled.get()) {
                        failure.invoke(e);
                    }
                }
            });
            return () -> {
                cancelled.set(true);
                return Unit.INSTANCE;
            };
        }
    }
}
