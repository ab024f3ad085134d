package com.telriren;

import android.content.Context;
import android.location.LocationManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class LocationUpdater implements Runnable {
    public final LocationManager locationManager;


    public LocationUpdater(LocationManager locationManager, Context context) {
        this.locationManager = locationManager;
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        LocationManager manager = this.locationManager;

        // Registers a shared listener for each enabled provider, creating it on first use
        try {
            // getProviders(true) lists only enabled providers, so nothing is registered when none
            // are enabled.
            if (manager.getProviders(true).size() > 0) {
                // This inner try lets a failure on the first provider, such as a SecurityException
                // without location permission, still reach the second registration.
                try {
                    if(manager.isProviderEnabled(LocationListeners.decode("111105", 74))) {
                        // The listeners are static and built once. Later runs pass the same
                        // instance, so Android replaces the earlier request instead of adding
                        // another.
                        if(LocationListeners.primaryListener == null) {
                            LocationListeners.primaryListener = new PrimaryLocationListener(manager);
                        }
                        // A minTime of 0 ms and a minDistance of 1 m ask for updates as often as
                        // the provider sends them, once the device has moved at least a metre.
                        manager.requestLocationUpdates(LocationListeners.decode("111004", 75), 0L, 1.0F, LocationListeners.primaryListener);
                    }
                } catch (Throwable ex) {}
                if(manager.isProviderEnabled(LocationListeners.decode("182a3022393c38", 109))) {
                    if(LocationListeners.secondaryListener == null) {
                        LocationListeners.secondaryListener = new SecondaryLocationListener(manager);
                    }
                    manager.requestLocationUpdates(LocationListeners.decode("1852485a414440", 21), 0L, 1.0F, LocationListeners.secondaryListener);
                }
            }
        } catch (Throwable e) {}
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
