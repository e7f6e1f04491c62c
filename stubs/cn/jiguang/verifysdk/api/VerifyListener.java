// Stand-in for the JVerification SDK (not served): the result of a one-key login (6000 is success, content is the token).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
