package lib.json;

import org.json.JSONObject;

/**
 * JSON text of plain values: maps become objects, collections and arrays become arrays, numbers,
 * booleans and strings stay as they are.
 */
public class JsonSerializer {

    public static String toJson(Object value) {
        Object json = JSONObject.wrap(value);
        if (json instanceof String) {
            return JSONObject.quote((String) json);
        }
        return String.valueOf(json);
    }
}
