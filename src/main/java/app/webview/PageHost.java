/*
 * Exposes a page's JsBridgeHandler set and whether the page has loaded.
 */
package app.webview;

import app.jshandler.JsBridgeHandler;

import java.util.Set;

public interface PageHost {

	public Set<JsBridgeHandler> getPageUrls();

	public boolean isLoaded();
}
