// Stand-in for the Unity Ads SCAR adapter's ad request factory (an ad service not rebuilt), under the name the
// app's files give it: builds a plain Google Mobile Ads request.
package adrequest;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
