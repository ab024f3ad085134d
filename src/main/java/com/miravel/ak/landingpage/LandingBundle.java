package com.miravel.ak.landingpage;

import java.io.Serializable;

/**
 * The intent extra "IntentBundle" of the landing page: the LandingCache id of the ad's params, its
 * orientation (0 portrait), its type (2 reward, 3 interstitial) and the window flags.
 */
public class LandingBundle implements Serializable {
    public String key;
    public int orientation;
    public int type;
    public int windowFlags;
}
