package response;

/** A server response: its error code (0 when none) and message. */
public class ResponseBase {
    public int errorCode;
    public String errorMsg;

    public String errorMessage() {
        return errorMsg;
    }
}
