/*
 * Pins the readers of JsonUtil. Each typed getter takes JSON text, a key and a default, and
 * returns the value when the key is present, or the default when the key is missing, the text is
 * not JSON or the text is null. getJSONObject gives an empty object for a top-level array, and
 * getTFromJson maps an object onto a class or gives null.
 */
package com.fenleno.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenleno.library.util.JsonUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    /**
     * One object holding an int, a double and an array of two rows.
     */
    private static final String PAGE = "{\"total\":12,\"balance\":3.5,\"rows\":[{\"id\":1},{\"id\":2}]}";

    @Test
    public void readsValuesOfAPage() {
        assertEquals(12, JsonUtil.getInt(PAGE, "total", 0));
        // A delta of 0 works because 3.5 is exact in binary.
        assertEquals(3.5, JsonUtil.getDouble(PAGE, "balance", 0), 0);
        assertEquals(2, JsonUtil.getJSONArray(PAGE, "rows", new JSONArray()).length());
    }

    @Test
    public void missingKeysAndBadTextGiveTheDefault() {
        JSONArray none = new JSONArray();
        assertEquals(1, JsonUtil.getInt("{\"rows\":[]}", "total", 1));
        assertEquals(0, JsonUtil.getInt("not json", "total", 0));
        assertEquals(0.0, JsonUtil.getDouble(null, "balance", 0.0), 0);
        // assertSame requires the very default instance passed in, not an equal copy.
        assertSame(none, JsonUtil.getJSONArray("{\"total\":0}", "rows", none));
        // Array text is not an object, so the result is an empty object rather than null.
        assertEquals(0, JsonUtil.getJSONObject("[1,2]").length());
    }

    @Test
    public void unreadableObjectIsNull() {
        // Array text cannot map onto Item, so the result is null instead of an exception.
        assertNull(JsonUtil.getTFromJson("[1,2]", Item.class));
        assertEquals(7, JsonUtil.getTFromJson("{\"id\":7}", Item.class).id);
    }

    /**
     * Target of getTFromJson; id is filled from the JSON key of the same name.
     */
    static class Item {
        int id;
    }
}
