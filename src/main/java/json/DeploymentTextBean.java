package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Text that should hold JSON; parse reads it and throws a JsonParseException when it is not JSON.
 */
public class DeploymentTextBean {

    public JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
