package com.oblelio.stubs;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the stand-in servers (StubServers) in a process of their own and reaches their control
 * paths, for the tests and the example. The server's class path (its classes and Gson's jar), key
 * and trust come from the system properties that the build sets (stub.classes, stub.keystore,
 * stub.storepass).
 */
public final class StubControl {
    private static Process process;

    /** Starts the servers unless they already answer; waits up to 15 s for them. */
    public static synchronized void start() throws Exception {
        if (answers()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-cp", System.getProperty("stub.classes"),
                "-Dstub.keystore=" + System.getProperty("stub.keystore"),
                "-Dstub.storepass=" + System.getProperty("stub.storepass"), StubServers.class.getName())
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 150 && !answers(); i++) {
            Thread.sleep(100);
        }
        if (!answers()) {
            throw new IllegalStateException("the stand-in servers did not start");
        }
    }

    private static boolean answers() {
        try {
            call("ping");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs control/command with the given name-value pairs; the answer as a Map. */
    public static Map<String, Object> call(String command, Object... pairs) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://localhost/control/" + command).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(StubServers.JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return StubServers.JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), StubServers.OBJECT);
        }
    }

    /** The bodies that were posted to a path such as "api/activate.do", oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> received(String path) throws Exception {
        return (List<Map<String, Object>>) call("received", "path", path).get("bodies");
    }

    /** The verification code last sent for that action ("bind_mobile_code", "find_pwd_code"). */
    public static String code(String action, String account, String mobile) throws Exception {
        return (String) call("code", "action", action, "name", account, "mobile", mobile).get("value");
    }
}
