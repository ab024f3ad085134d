package converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LongListConverter extends JsonListConverter<Long> {
    public LongListConverter() {
        super(new TypeToken<List<Long>>() {}.getType());
    }
}
