package mvvm;

/**
 * Holds the action a screen runs on back; invoke() runs it, or nothing while none is set.
 */
public class ActionCallback {

    private Runnable action;

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void setBackAction(Runnable action) {
        setAction(action);
    }

    public void invoke() {
        if (action != null) {
            action.run();
        }
    }
}
