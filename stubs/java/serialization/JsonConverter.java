// Stand-in: a readable name for Gson. It hands on to the real Gson, with field names taken from
// the @JsonName and @o5.b_2 annotations where a field has one.
package serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import jsonannotation.JsonName;

public class JsonConverter {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(JsonConverter::jsonName).create();

    private static String jsonName(Field field) {
        JsonName name = field.getAnnotation(JsonName.class);
        if (name != null) {
            return name.value();
        }
        o5.b_2 shortName = field.getAnnotation(o5.b_2.class);
        return shortName != null ? shortName.value() : field.getName();
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJsonType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
