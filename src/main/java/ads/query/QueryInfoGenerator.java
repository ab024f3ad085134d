/*
 * Collects an ads signal for an ad type. d takes a request id from f and hands off to e. e builds
 * a fresh AdRequest from the factory, wraps the dispatch group and listener in a QueryInfoCallback
 * that carries that id, and starts query generation for the mapped ad format. The outcome reaches
 * the listener only through that callback, never as a return value.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.signals.ISignalCollector;
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;
import com.unity3d.scar.adapter.common.signals.ISignalCollectionListener;

import adrequest.AdRequestFactory;
import adtype.AdType;

public class QueryInfoGenerator extends SignalsCollectorBase implements ISignalCollector {

    private AdRequestFactory requestFactory;

    public QueryInfoGenerator(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void d(Context context, AdType format, com.unity3d.scar.adapter.common.DispatchGroup gmaConfiguration, ISignalCollectionListener listener) {
        String requestId = f(format);
        e(context, requestId, format, gmaConfiguration, listener);
    }

    @Override
    public void e(Context context, String requestId, AdType format, com.unity3d.scar.adapter.common.DispatchGroup gmaConfiguration, ISignalCollectionListener listener) {
        // A new request is built on every call, so two signal collections never share one
        // AdRequest.
        AdRequest request = requestFactory.createAdRequest();
        QueryInfoCallback callback = new QueryInfoCallback(requestId,
            new com.unity3d.scar.adapter.common.signals.SignalCallbackListener<>(gmaConfiguration, listener));
        QueryInfo.generate(context, getAdFormat(format), request, callback);
    }

    public AdFormat getAdFormat(AdType format) {
        // Interstitial is the default, so every AdType other than BANNER and REWARDED,
        // interstitial included, maps to AdFormat.INTERSTITIAL.
        AdFormat adFormat = AdFormat.INTERSTITIAL;
        switch (format) {
            case BANNER:
                adFormat = AdFormat.BANNER;
                break;
            case REWARDED:
                adFormat = AdFormat.REWARDED;
                break;
        }
        return adFormat;
    }
}
