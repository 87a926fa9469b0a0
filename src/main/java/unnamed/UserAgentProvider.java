/*
 * Returns one fixed user-agent string that names the OkHttp client.
 */
package unnamed;

public final class UserAgentProvider {

    public static String getUserAgent() {
        return "okhttp/3.8.0";
    }
}
