// Stand-in for the maker's commonlibrary ComponentUtil: static toast helper.
package commonlibrary.utils;

import android.content.Context;

public class ComponentUtil {
    public static void showToast(Context context, String text) {
        ToastUtils.getInstance().showToast(context, text);
    }
}
