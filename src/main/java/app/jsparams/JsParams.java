package app.jsparams;

/**
 * Parameters a page passes with a bridge call; each handler names its subclass.
 */
public class JsParams {
}
