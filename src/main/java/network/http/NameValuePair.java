/*
 * Android Pair of name and value, where first is the name and second the value; neither may be
 * null.
 */
package network.http;

import android.util.Pair;

public class NameValuePair extends Pair<String, String> {

    public NameValuePair(String name, String value) {
        super(name, value);

        if (name == null) {
            throw new IllegalArgumentException("key may not be null");
        }

        if (value == null) {
            throw new IllegalArgumentException("value may not be null");
        }
    }
}
