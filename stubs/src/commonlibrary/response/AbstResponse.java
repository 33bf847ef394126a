// Stand-in for the maker's commonlibrary AbstResponse: turns a reply's JSON into its bean.
package commonlibrary.response;

import com.google.gson.Gson;

public abstract class AbstResponse {
    public abstract Object parserData(String jsonStr, Gson gson);

    public Object getBean(String jsonStr, Gson gson, Class<?> clazz) {
        return gson.fromJson(jsonStr, clazz);
    }
}
