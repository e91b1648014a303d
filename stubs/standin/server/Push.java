/*
 * Part of the stand-in for the game's servers (see StandinServer): push messaging. The HTTPS
 * registration request (game-server.example/mobile/droid/ + the app's gcmUrl) records the device's
 * GCM or ADM registration id for the user whose credentials it carries; the marketing image host
 * (assets.example/marketing/) serves the images that a push names, over plain HTTP on
 * 127.0.0.1:80, each a solid placeholder.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Push {

    static final String GCM_URL = "gcm_register.php";

    /** The marketing images a push may name: name, width, height, colour. */
    static final Object[][] IMAGES = {
        {"chips_big.png", 256, 128, 0x2e7d32},
        {"chips_small.png", 64, 64, 0xf9a825},
    };

    private final Users users;
    private final Map<Users.Account, String> registrations = new HashMap<Users.Account, String>();

    Push(Users users, Map<String, WebServices.Route> routes) throws IOException {
        this.users = users;
        routes.put("game-server.example/mobile/droid/" + GCM_URL, this::register);
        HttpServer images = HttpServer.create(new InetSocketAddress(StandinServer.HTTP_HOST, 80), 0);
        images.createContext("/", this::image);
        images.start();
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

    private void image(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        for (Object[] image : IMAGES) {
            if ("assets.example".equals(host) && ("/marketing/" + image[0]).equals(path)) {
                BufferedImage pixels = new BufferedImage((Integer) image[1], (Integer) image[2], BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < pixels.getHeight(); y++) {
                    for (int x = 0; x < pixels.getWidth(); x++) {
                        pixels.setRGB(x, y, (Integer) image[3]);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(pixels, "png", png);
                body = png.toByteArray();
            }
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                out.write(body);
            }
        }
    }
}
