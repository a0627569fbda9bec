package unnamed;

public class SuccessNotifier implements Runnable {

    public final CallbackHolder runner;

    public SuccessNotifier(CallbackHolder runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        // Read once into a local so the null check and the call see the same callback.
        SuccessCallback identity = runner.successCallback;
        if (null != identity) {
            identity.onSuccess();
        }
    }
}
