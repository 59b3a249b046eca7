package response;

import org.json.JSONObject;

/** A login response, with the result the server sent. */
public class AuthResponse extends ResponseBase {
    public JSONObject resultJson = new JSONObject();
}
