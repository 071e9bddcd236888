/*
 * Stand-in for the SDK's two servers, the game SDK server (ServerUrls.gameSdkHost) and the log
 * server (StatReporter.statUrl), which are not to be had here. It takes requests in proxy form
 * (GET http://host/?... HTTP/1.1): point http.proxyHost/http.proxyPort at it and the code's URLs
 * stay as they are. Redemption codes and Qihoo access tokens come from stubs/server-data.properties.
 * Run: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=compile
 */
package stubserver;

import com.billing.sdkplus.util.HashUtil;
import com.billing.sdkplus.util.KeyDeriver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves both servers from one socket bound to the loopback address only, and keeps scores, used
 * codes and the order count in memory, so they are empty again whenever the process restarts.
 */
public class StubServer {
    private static final String dataFile = "stubs/server-data.properties";

    /** The decrypted log lines that reached the log server, with their type: "type|line". */
    public static final List<String> LOGS = new CopyOnWriteArrayList<String>();

    private static ServerSocket serverSocket;
    private static final Properties data = new Properties();
    //用户名 -> 最高分，按登录顺序
    private static final Map<String, Long> scores = new LinkedHashMap<String, Long>();
    private static final Set<String> usedCodes = new HashSet<String>();
    private static int orderCount;

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stub server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /**
     * Starts the server once, in a daemon thread, on 127.0.0.1.
     * @param port the port, 0 for any free one
     * @return the port it listens on
     */
    public static synchronized int start(int port) throws Exception {
        if (serverSocket == null) {
            FileInputStream in = new FileInputStream(dataFile);
            data.load(new InputStreamReader(in, "UTF-8"));
            in.close();
            serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            serve(serverSocket.accept());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread.setDaemon(true);
            thread.start();
        }
        return serverSocket.getLocalPort();
    }

    private static void serve(Socket socket) throws Exception {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            // Only the request line is used: headers are read past, and a request body is left
            // unread, so a body's parameters never reach answer.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            String uri = requestLine.split(" ")[1];
            Map<String, String> params = new HashMap<String, String>();
            int query = uri.indexOf('?');
            if (query >= 0) {
                for (String pair : uri.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = answer(params).getBytes("UTF-8");
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            out.write(body);
            out.flush();
        } finally {
            socket.close();
        }
    }

    static synchronized String answer(Map<String, String> params) throws Exception {
        if ("log".equals(params.get("ac"))) {
            return log(params);
        }
        String type = String.valueOf(params.get("type"));
        String user = params.get("userInfo");
        JSONObject result = new JSONObject().put("code", 1);
        if ("login".equals(type)) {
            if (user == null || user.trim().isEmpty()) {
                return result.put("msg", "用户名不能为空").toString();
            }
            if (!scores.containsKey(user)) {
                scores.put(user, 0L);
            }
            return result.put("code", 0).put("user", userJson(user, rank(user))).toString();
        } else if ("score".equals(type)) {
            if (user == null || !scores.containsKey(user)) {
                return result.put("msg", "用户不存在").toString();
            }
            scores.put(user, Math.max(scores.get(user), Long.parseLong(params.get("score"))));
            return result.put("code", 0).put("rank", rank(user)).toString();
        } else if ("leaderboard".equals(type)) {
            JSONArray users = new JSONArray();
            List<String> ranking = ranking();
            for (int i = 0; i < ranking.size(); i++) {
                users.put(userJson(ranking.get(i), i + 1));
            }
            return result.put("code", 0).put("total", scores.size()).put("users", users).toString();
        } else if ("verify".equals(type)) {
            String code = params.get("code");
            String level = code == null || code.isEmpty() ? null : data.getProperty("code." + code);
            if (level == null) {
                return result.put("msg", "兑换码错误").toString();
            }
            if (!usedCodes.add(code)) {
                return result.put("code", 2).put("msg", "兑换码已使用").toString();
            }
            return result.put("code", 0).put("level", level).toString();
        } else if ("token".equals(type)) {
            String tokenUser = user == null ? null : data.getProperty("token." + user);
            if (tokenUser == null) {
                return result.put("msg", "access_token无效").toString();
            }
            String[] fields = tokenUser.split(",");
            return new JSONObject().put("id", fields[0]).put("name", fields[1]).put("avatar", fields[2]).toString();
        } else if ("order".equals(type)) {
            if (isEmpty(params.get("propId")) || isEmpty(params.get("payPrice")) || isEmpty(user)) {
                return result.put("msg", "订单参数错误").toString();
            }
            orderCount++;
            // notifyUrl is a fixed address on a reserved example domain, so no payment
            // notification is ever delivered through it.
            return result.put("code", 0).put("orderId", "SO" + System.currentTimeMillis() + orderCount)
                    .put("notifyUrl", "http://pcgamesdk.example/notify").toString();
        }
        return result.put("msg", "unknown type").toString();
    }

    /**
     * Decrypts the log line by StatReporter's steps: key = hash(derive(nonce)); line = base64 XOR key.
     */
    private static String log(Map<String, String> params) throws Exception {
        String key = HashUtil.hash(KeyDeriver.derive(params.get("s")));
        byte[] bytes = Base64.getUrlDecoder().decode(params.get("l"));
        byte[] keyBytes = key.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        LOGS.add(params.get("type") + "|" + new String(bytes, "UTF-8"));
        return "0";
    }

    private static List<String> ranking() {
        List<String> names = new ArrayList<String>(scores.keySet());
        names.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
        return names;
    }

    private static int rank(String name) {
        return ranking().indexOf(name) + 1;
    }

    private static JSONObject userJson(String name, int rank) throws Exception {
        return new JSONObject().put("name", name).put("rank", rank).put("score", scores.get(name));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
