// Stand-in for the maker's commonlibrary AbstractApi: the hosts of the app server and of its files.
package commonlibrary.ApiRequest;

public abstract class AbstractApi {
    public static final String BASE_URL = "http://api.example";
    public static final String IMAGE_URL = "http://fs.example/";
}
