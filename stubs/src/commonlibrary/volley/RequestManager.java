// Stand-in for the maker's commonlibrary RequestManager: the app's one Volley request queue.
package commonlibrary.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import commonlibrary.application.BaseApplication;

public class RequestManager {
    private static RequestManager instance;
    private RequestQueue requestQueue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getMyApplication());
        }
        return requestQueue;
    }
}
