package converter;

import com.renmeto.videochat.app.data.enums.LikeStatus;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a LikeStatus by its constant name.
 */
public class LikeStatusConverter implements PropertyConverter<LikeStatus, String> {

    @Override
    public LikeStatus convertToEntityProperty(String databaseValue) {
        return toLikeStatus(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(LikeStatus entityProperty) {
        return toDatabaseValue(entityProperty);
    }

    /** An unknown or missing name reads as null. */
    public LikeStatus toLikeStatus(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return LikeStatus.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String toDatabaseValue(LikeStatus likeStatus) {
        return likeStatus == null ? null : likeStatus.name();
    }
}
