package callback;

import response.ResponseBase;

/** The outcome of a login. */
public interface LoginCallback {
    void onSuccess(ResponseBase response);

    void onFailure(ResponseBase response);
}
