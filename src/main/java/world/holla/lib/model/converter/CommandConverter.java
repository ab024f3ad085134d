/*
 * Maps a Command property to and from a JSON string column through JsonCodec. A null column value
 * reads back as a null Command without calling the codec, and writing returns what c() yields from
 * toJson.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.json.JsonCodec;
import world.holla.lib.model.Command;

public class CommandConverter implements PropertyConverter<Command, String> {
    @Override
    public String convertToDatabaseValue(Command entityProperty) {
        return JsonCodec.toJson(entityProperty).c();
    }

    @Override
    public Command convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : JsonCodec.fromJson(databaseValue, Command.class).c();
    }
}
