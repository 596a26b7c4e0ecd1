/*
 * Asks a remote gateway for the app's online version. It builds a parameter map with package and
 * device details, signs it with HMAC-SHA256, posts it as JSON and, on success, hands the version
 * code and token to the given Handler. run() does blocking network I/O, which Android does not
 * allow on the main thread. The Message carries what as its code, the version code in arg1 and the
 * token in obj; no message is sent on any failure.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import lib.json.JsonSerializer;

/**
 * 版本检查器
 *
 */
public final class VersionChecker implements Runnable {
    public final Context context;
    public final Handler handler;
    /**
     * Copied into the result Message so the Handler can tell this reply apart from others.
     */
    public final int what;

    public VersionChecker(Context context, Handler handler, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        //签名
        Map<String, Object> params = new HashMap<>();
        // The timestamp is in milliseconds since the epoch.
        params.put("account", "YOUR_ACCOUNT");
        params.put("timestamp", System.currentTimeMillis());
        params.put("method", "getOnlineVersion");
        Map<String, Object> bizParams = new HashMap<>();
        bizParams.put("packageName", context.getPackageName());
        bizParams.put("androidVersion", Build.VERSION.RELEASE);
        bizParams.put("model", Build.MODEL);
        // The nested map is turned into JSON twice: inside the signed string and again within the
        // request body.
        params.put("bizParam", bizParams);

        // 将参数 K-V 转换成 K=V&K2=V2&… 格式（参数名 ASCII 码从小到大排序）
        List<String> paramKeys = new ArrayList<>(params.keySet());
        // Sorting makes the signed string the same every time, giving
        // "account=…&bizParam={…}&method=getOnlineVersion&timestamp=…".
        Collections.sort(paramKeys);
        StringBuilder paramBuilder = new StringBuilder();

        for (String k : paramKeys) {
            // Keeps the signature out of its own input, even though "sign" is only added after
            // signing.
            if ("sign".equals(k)) {
                continue;
            }

            Object v = params.get(k);
            if (v == null) {
                continue;
            }
            paramBuilder.append(k).append("=");
            // 业务参数单独转 json 格式
            if ("bizParam".equals(k)) {
                paramBuilder.append(JsonSerializer.toJson(v)).append("&");
            } else {
                paramBuilder.append(v).append("&");
            }
        }
        if (paramBuilder.length() > 0) {
            // Drops the trailing "&"; the length check covers the case where every value was
            // skipped.
            paramBuilder.deleteCharAt(paramBuilder.length() - 1);
        }

// 参数 K=V&K2=V2
        String dataSignStr = paramBuilder.toString();

// 加密
        String appSecret = "YOUR_APP_SECRET";
        try {
            byte[] paramBytes = appSecret.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKey = new SecretKeySpec(paramBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            byte[] rawHmac = mac.doFinal(dataSignStr.getBytes(StandardCharsets.UTF_8));
            // 转成小写十六进制字符串
            StringBuilder hex = new StringBuilder(rawHmac.length * 2);
            for (int i = 0; i < rawHmac.length; i++) {
                // Masking turns a signed byte into 0 to 255, so byte -1 becomes 255 and prints as
                // "ff".
                int value = rawHmac[i] & 0xff;
                // Pads single-digit values, so 10 prints as "0a" and every byte takes exactly two
                // hex characters.
                if (value < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toString(value, 16));
            }
            dataSignStr = hex.toString();
        } catch (Exception e) {
            Log.e("HmacSHA256 异常，data={}", dataSignStr, e);
            // On failure the sign becomes null and the request is still sent.
            dataSignStr = null;
        }

// 得到 sign：dataSignStr
        System.out.println("得到加密后的验签：" + dataSignStr);

        // Added after signing, so the body carries the sign but the signed string does not include
        // it.
        params.put("sign", dataSignStr);

        String body = JsonSerializer.toJson(params);
        HttpURLConnection conn = null;
        try {
            // The endpoint can be overridden by a system property; each timeout is 8 seconds.
            conn = (HttpURLConnection) (new URL(System.getProperty("vivo.gateway.url", "https://gamegateway.vivo.com.cn/gateway/developer/game/publish/v1/getOnlineVersion"))).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            //设置参数类型是json格式
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty ("accept",  "application/json");

            //通过打开的连接获取输出流
            OutputStream os = conn.getOutputStream();
            //输出参数
            os.write(body.getBytes());
            //输出流刷新
            os.flush();
            //关闭
            os.close();

            // Any status other than 200 is ignored without a message to the Handler.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder ret = new StringBuilder();
                String string;
                while ((string = reader.readLine()) != null) {
                    ret.append(string);
                }
                JSONObject result = new JSONObject(ret.toString());
                // A missing code defaults to -1 and is treated as failure.
                int code = result.optInt("code", -1);
                if (code == 0) {
                    JSONObject data = result.optJSONObject("data");
                    String token = data.optString("token");
                    String versionCode = data.optString("versionCode");
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    // A non-numeric versionCode throws NumberFormatException, which the outer
                    // catch absorbs, so no message is sent.
                    msg.arg1 = Integer.parseInt(versionCode);
                    msg.obj = token;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects on every path once the connection object exists.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
