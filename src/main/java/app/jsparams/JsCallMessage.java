package app.jsparams;

/**
 * A call from native code into the page: hfWeb.hfCall receives it as JSON {"name", "data"}.
 */
public class JsCallMessage {
    public final String name;
    public final String data;

    public JsCallMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }
}
