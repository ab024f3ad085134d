package app.plugin;

/**
 * The second parent FullListener joins. Nothing calls a member of it.
 */
public interface AgoraConfigHelper {
}
