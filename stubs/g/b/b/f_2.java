// Gson under the shrunk name TgsqActivity calls; hands on to com.google.gson.Gson.
package g.b.b;

import com.google.gson.Gson;

public class f_2 {

    private final Gson gson = new Gson();

    public <T> T i(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
