/*
 * Maps a Message property to and from a JSON string column through JsonCodec. A null column value
 * reads back as a null Message without calling the codec, and writing returns what c() yields from
 * toJson.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.json.JsonCodec;
import world.holla.lib.model.Message;

public class MessageConverter implements PropertyConverter<Message, String> {
    @Override
    public String convertToDatabaseValue(Message entityProperty) {
        return JsonCodec.toJson(entityProperty).c();
    }

    @Override
    public Message convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : JsonCodec.fromJson(databaseValue, Message.class).c();
    }
}
