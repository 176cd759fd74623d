// Stand-in: the short name of Gson (b = fromJson by class, c = fromJson by type, f = toJson).
package n5;

import java.lang.reflect.Type;

import serialization.JsonConverter;

public class h_2 extends JsonConverter {

    public <T> T b(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public <T> T c(String json, Type typeOfT) {
        return fromJsonType(json, typeOfT);
    }

    public String f(Object src) {
        return toJson(src);
    }
}
