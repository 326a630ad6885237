// Stands in for the site's web pages that the in-app web screen (/common/web) opens: the protocol pages, the
// activity pages and the customer-service pages on web.portal-a.example. Each page names itself and asks the app's
// JS bridge (prompt with {name, token, param}, answered through BxBridge.callByNative({ret, token})) for its title
// and the user model.
package stubserver;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class WebEndpoints {

    private static final Map<String, String> TITLES = Map.of(
            "/protocol/privacy_policy", "隐私政策",
            "/protocol/user", "用户协议",
            "/protocol/disclaimer", "免责声明",
            "/customer", "专属客服",
            "/kf", "在线客服");

    public static void register(StubServer server) {
        for (String path : new String[]{"/protocol/*", "/activity/*", "/customer", "/kf"}) {
            server.on(path, call -> page(TITLES.getOrDefault(call.path, call.path.startsWith("/activity/") ? "活动" : "协议")));
        }
    }

    static MockResponse page(String title) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                        + "<h3>" + title + "</h3><p id=\"user\"></p>\n"
                        + "<script>\n"
                        + "var calls = {};\n"
                        + "window.BxBridge = {callByNative: function (answer) { var done = calls[answer.token]; if (done) done(answer.ret); }};\n"
                        + "function bridge(name, param, done) {\n"
                        + "  var token = Object.keys(calls).length + 1; calls[token] = done;\n"
                        + "  prompt(JSON.stringify({name: name, token: token, param: param || {}}));\n"
                        + "}\n"
                        + "bridge('setNavigationBarTitle', {title: document.title});\n"
                        + "bridge('getUserModel', {}, function (user) { document.getElementById('user').textContent = (user.user_info || {}).name || ''; });\n"
                        + "</script></body></html>\n");
    }
}
