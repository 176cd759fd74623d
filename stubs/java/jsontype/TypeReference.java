// Stand-in: a readable name for Gson's TypeToken. An anonymous subclass captures its full generic
// type in the field type.
package jsontype;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReference<T> {
    public final Type type;

    protected TypeReference() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
