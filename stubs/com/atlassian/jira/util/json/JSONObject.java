package com.atlassian.jira.util.json;

/** Stand-in for Jira's JSON object, handing the work on to org.json. */
public class JSONObject {

    private final org.json.JSONObject json = new org.json.JSONObject();

    public JSONObject put(String key, Object value) throws JSONException {
        try {
            json.put(key, value instanceof JSONObject ? ((JSONObject) value).json : value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
