package converter;

import com.renmeto.videochat.app.data.response.UserPicture;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PictureListConverter extends JsonListConverter<UserPicture> {
    public PictureListConverter() {
        super(new TypeToken<List<UserPicture>>() {}.getType());
    }
}
