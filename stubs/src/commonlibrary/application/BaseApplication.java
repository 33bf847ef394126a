// Stand-in for the maker's commonlibrary BaseApplication: keeps the running application.
package commonlibrary.application;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication myApplication;

    public static BaseApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }
}
