package converter;

import com.renmeto.videochat.app.data.request.LabelInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LabelsConverter extends JsonListConverter<LabelInfo> {
    public LabelsConverter() {
        super(new TypeToken<List<LabelInfo>>() {}.getType());
    }
}
