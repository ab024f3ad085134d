package com.renmeto.videochat.app.util.converter;

import com.renmeto.videochat.app.data.NearbyCardUser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a nearby user's pictures as a JSON array in one text column.
 */
public class PicListConverter implements PropertyConverter<List<NearbyCardUser.NearbyUserPicture>, String> {
    private static final Gson GSON = new Gson();
    private static final Type TYPE = new TypeToken<List<NearbyCardUser.NearbyUserPicture>>() {}.getType();

    @Override
    public List<NearbyCardUser.NearbyUserPicture> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : GSON.<List<NearbyCardUser.NearbyUserPicture>>fromJson(databaseValue, TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<NearbyCardUser.NearbyUserPicture> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty, TYPE);
    }
}
