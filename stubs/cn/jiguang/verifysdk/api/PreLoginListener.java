// Stand-in for the JVerification SDK (not served): the result of a pre-login (7000 is success).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
