/*
 * Plain mutable holder for a tag, a key, a value and an extra object.
 */
package app.oauth.ui;

public final class DataHolder {
    public Object tag;
    public String key;
    public Object value;
    public Object extra;
}
