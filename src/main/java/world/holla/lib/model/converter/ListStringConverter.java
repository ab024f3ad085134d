/*
 * Stores a List of strings as a JSON string column through JsonCodec. Unlike the Command and
 * Message converters, a null column reads back as a new empty ArrayList rather than null, and the
 * read path also hands a fresh empty ArrayList to c.
 */
package world.holla.lib.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import world.holla.lib.json.JsonCodec;

public class ListStringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonCodec.toJson(entityProperty).c("");
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? new ArrayList<String>() : JsonCodec.fromJson(databaseValue, new TypeReference<List<String>>() {
        }).c(new ArrayList<String>());
    }
}
