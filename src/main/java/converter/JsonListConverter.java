package converter;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list property as a JSON array in one text column.
 */
abstract class JsonListConverter<T> implements PropertyConverter<List<T>, String> {
    private static final Gson GSON = new Gson();
    private final Type type;

    JsonListConverter(Type type) {
        this.type = type;
    }

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : GSON.<List<T>>fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty, type);
    }
}
