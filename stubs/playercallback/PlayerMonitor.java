// Stand-in for ByteDance AlphaPlayer's monitor callback (not served), under the name the app's files give it; the
// stand-in player plays nothing, so it is never called.
package playercallback;

public interface PlayerMonitor {
}
