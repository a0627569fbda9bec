/*
 * Dialog whose show and cancel delegate to a DialogHelper built from the application and this
 * dialog; cancel calls the helper's dismiss.
 */
package unnamed;

import android.app.Application;

public class DialogPresenter extends BaseDialog {

    public final DialogHelper helper;

    public DialogPresenter(Application application) {
        helper = new DialogHelper(application, this);
    }

    @Override
    public void cancel() {
        helper.dismiss();
    }

    @Override
    public void show() {
        helper.show();
    }
}
