/*
 * Turns a JSON reply body into a result whose success flag, error text and message mirror the
 * body's "error" and "msg" keys. A reply counts as successful exactly when "error" is absent or
 * JSON null.
 */
package net.fenritro.android.app.bean;

import net.fenritro.android.app.RetryAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

	public static final String KEY_MSG = "msg";
	public static final String KEY_ERROR = "error";
	private String message;
	private String error;
	private boolean success;

	public String getMessage() {
		return message;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public String getError() {
		return error;
	}

	public void setError(String err) {
		this.error = err;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * For example, {"msg":"saved"} gives success true and message "saved", while
	 * {"error":"denied"} gives success false and error "denied". Text that is not a JSON object is
	 * rethrown as a RetryAction built by RetryAction.fromJson.
	 */
	public static ApiResponse parse(String content) throws RetryAction {
		ApiResponse result = new ApiResponse();

		try {
			JSONObject json = new JSONObject(content);
			if (json.isNull(KEY_ERROR))
				result.setSuccess(true);
			if (!json.isNull(KEY_ERROR))
				result.setError(json.getString(KEY_ERROR));
			if (!json.isNull(KEY_MSG))
				result.setMessage(json.getString(KEY_MSG));
		} catch (JSONException e) {
			throw RetryAction.fromJson(e);
		}
		return result;
	}
}
