package o8;

/**
 * The application's shared configuration handler (CCApplication keeps a do-nothing one).
 */
public interface Handler {
}
