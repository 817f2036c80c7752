package com.belmetix.music.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A body of the form {"status":"success"|"error","message":"…","total_page":N,"data":…}.
 */
public class ApiResponse {
    private static final Gson gson = new Gson();
    private final JsonObject root;

    /**
     * Throws a RuntimeException (JsonParseException, IllegalStateException) when the body is not a JSON object.
     */
    public ApiResponse(String body) {
        root = JsonParser.parseString(body).getAsJsonObject();
    }

    public boolean isError() {
        return !"success".equals(getValueFromRoot("status"));
    }

    public String getMessage() {
        return getValueFromRoot("message");
    }

    /**
     * data as an ArrayList of that type; null when there is no data.
     */
    public <T> List<T> getDataList(Class<T> cls) {
        return gson.fromJson(root.get("data"), TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    public <T> T getDataObject(Class<T> cls) {
        return gson.fromJson(root.get("data"), cls);
    }

    public String getValueFromRoot(String key) {
        JsonElement value = root.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
