/*
 * Combines Listener and AgoraConfigHelper into one type, adding no members.
 */
package app.plugin;

public interface FullListener extends Listener, AgoraConfigHelper {
}
