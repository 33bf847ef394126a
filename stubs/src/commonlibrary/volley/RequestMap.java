// Stand-in for the maker's commonlibrary RequestMap: a request's params and its progress-dialog host.
package commonlibrary.volley;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class RequestMap {
    private final Map<String, String> urlParams = new HashMap<String, String>();
    private Activity netDialogActivity;

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public boolean isAes() {
        return true;
    }

    public void setShowNetDialog(Activity activity) {
        netDialogActivity = activity;
    }

    public Activity getNetDialogActivity() {
        return netDialogActivity;
    }
}
