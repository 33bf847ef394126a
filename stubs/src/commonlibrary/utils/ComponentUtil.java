package commonlibrary.utils;

import android.content.Context;

// Stand-in for the maker's commonlibrary ComponentUtil: static toast helper.
public class ComponentUtil {
    public static void showToast(Context context, String text) {
        ToastUtils.getInstance().showToast(context, text);
    }
}
