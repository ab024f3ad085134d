package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

/**
 * Text that should hold JSON; parse reads it strictly and throws a JsonParseException when it is
 * not one whole JSON value.
 */
public class DeploymentTextBean {

    public JsonElement parse(String json) {
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("text after the JSON value");
            }
            return element;
        } catch (IOException | IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
