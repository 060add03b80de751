/*
 * Wraps a single float that can be read or set directly or through its getter and setter.
 */
package app.player;

public class FloatHolder {
    public float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
