/*
 * Part of the stand-in for the game's servers (see StandinServer): push messaging. The HTTPS
 * registration request (game-server.example/mobile/droid/ + the app's gcmUrl) records the device's
 * GCM or ADM registration id for the user whose credentials it carries. The plain HTTP server on
 * 127.0.0.1:80 serves its files: the images that a push names (assets.example/marketing/), each a
 * solid placeholder, and the others that are put among them (Pictures).
 */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

final class Push {

    static final String GCM_URL = "gcm_register.php";

    /** The marketing images a push may name: name, width, height, colour. */
    static final Object[][] IMAGES = {
        {"chips_big.png", 256, 128, 0x2e7d32},
        {"chips_small.png", 64, 64, 0xf9a825},
    };

    private final Users users;
    private final Map<Users.Account, String> registrations = new HashMap<Users.Account, String>();
    /** The files the plain HTTP server serves, by host name and path (see WebServices.files). */
    final Map<String, WebServices.File> files = new HashMap<String, WebServices.File>();

    Push(Users users, Map<String, WebServices.Route> routes) throws IOException {
        this.users = users;
        routes.put("game-server.example/mobile/droid/" + GCM_URL, this::register);
        for (Object[] image : IMAGES) {
            files.put("assets.example/marketing/" + image[0],
                    params -> WebServices.image("png", (Integer) image[1], (Integer) image[2], (Integer) image[3]));
        }
        HttpServer plain = HttpServer.create(new InetSocketAddress(StandinServer.HTTP_HOST, 80), 0);
        plain.createContext("/", this::serve);
        plain.start();
    }

    /**
     * The registration request: cid and csig are the auth answer's did and dsig, new_cid and
     * new_csig its cid and csig; the id is kept for that user.
     */
    private String register(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = users.byName(params.get("cid"));
        if (account == null || !account.dsig.equals(params.get("csig")) || !account.cid.equals(params.get("new_cid"))
                || !account.csig.equals(params.get("new_csig"))) {
            throw new WebServices.Refusal(403, "invalid credentials");
        }
        String registrationId = params.get("regid");
        if (registrationId == null || registrationId.isEmpty()) {
            throw new WebServices.Refusal(400, "no registration id");
        }
        registrations.put(account, registrationId);
        JsonObject answer = new JsonObject();
        answer.addProperty("regid", registrationId);
        return answer.toString();
    }

    /** The registration id held for this user, or null. */
    String registrationOf(Users.Account account) {
        synchronized (users) {
            return registrations.get(account);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!WebServices.sendFile(files, exchange)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }
}
