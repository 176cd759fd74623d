// Stand-in: the short name of Gson's TypeToken (b = the captured type).
package t5;

import jsontype.TypeReference;

public class a_2<T> extends TypeReference<T> {
    public final java.lang.reflect.Type b = type;
}
