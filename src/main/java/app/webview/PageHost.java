package app.webview;

import gb.JsBridgeHandler;

import java.util.Set;

public interface PageHost {

	/**
	 * Returns bridge handlers as a Set, so each one appears only once.
	 */
	public Set<JsBridgeHandler> getPageUrls();

	public boolean isLoaded();
}
