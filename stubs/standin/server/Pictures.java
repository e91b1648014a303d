/*
 * Part of the stand-in for the game's servers (see StandinServer): the pictures. Item images
 * (games.example/item_resize.php) and guests' avatars (games.example/ + the app's guestImageUrl)
 * over the plain HTTP server, Facebook profile pictures (graph.facebook.com/v2.3/<id>/picture) over
 * HTTPS. Each is a solid placeholder of the size asked for, in a colour of its own for each item
 * and each user; an item or a user that the server does not hold is not found.
 */
package standin.server;

import java.awt.Color;
import java.util.Map;

final class Pictures {

    static final String GUEST_IMAGE_URL = "guest_image.php";

    private final Users users;

    Pictures(Users users, WebServices web) {
        this.users = users;
        web.push.files.put("games.example/item_resize.php", this::item);
        web.push.files.put("games.example/" + GUEST_IMAGE_URL, params -> user("0:" + params.get("cid"),
                Integer.parseInt(params.get("size")), Integer.parseInt(params.get("size"))));
        // The Graph API answers a picture request with a 302 redirect to the image by default;
        // this stub sends the image itself.
        web.files.put("graph.facebook.com/v2.3/*/picture", params -> user("1:" + params.get("id"),
                Integer.parseInt(params.get("width")), Integer.parseInt(params.get("height"))));
    }

    /** A colour of its own for each number, e.g. an item's or a user's id. */
    static int colour(long id) {
        return Color.HSBtoRGB(id * 0.618034f % 1, 0.6f, 0.9f) & 0xffffff;
    }

    /** An item of the catalogue, square, as large as the size asked for. */
    private byte[] item(Map<String, String> params) throws WebServices.Refusal {
        int id = Integer.parseInt(params.get("item"));
        if (Lobby.item(id) == null) {
            throw new WebServices.Refusal(404, "no item " + id);
        }
        int size = Integer.parseInt(params.get("size"));
        return WebServices.image("png", size, size, colour(id));
    }

    /** The picture of a user the server holds, by his game-server name ("0:" or "1:" and his id). */
    private byte[] user(String name, int width, int height) throws WebServices.Refusal {
        Users.Account account = users.byName(name);
        if (account == null) {
            throw new WebServices.Refusal(404, "no user " + name);
        }
        return WebServices.image("jpg", width, height, colour(account.id));
    }
}
