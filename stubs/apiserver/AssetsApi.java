/*
 * AssetsApi: the files the API server stand-in's answers link to, which the backend's web and
 * image hosts serve:
 *  - GET /img/{name}.png  the picture of a banner, report or activity (data.json "img"), a plain
 *    PNG in the record's "color" (loaded by the app's image loader);
 *  - GET /html/report/{id}.html  a report page, its table computed from the salary records that
 *    fit the report (city, industry, max_experience), opened in the app's web screen.
 */
package apiserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class AssetsApi {

    static final int IMAGE_WIDTH = 720;
    static final int IMAGE_HEIGHT = 240;

    static void register(ApiServer server) {
        server.route("GET", "/img/{file}", ApiServer.Access.OPEN, AssetsApi::image);
        server.route("GET", "/html/report/{file}", ApiServer.Access.OPEN, AssetsApi::report);
    }

    static Response image(Request req) {
        String file = req.param("file");
        if (file == null || !file.endsWith(".png")) {
            return Response.error(404, "no such image");
        }
        String name = file.substring(0, file.length() - 4);
        for (String list : new String[] {"banners", "reports", "activities"}) {
            for (Map<String, Object> r : req.store.list(list)) {
                if (name.equals(Store.str(r, "img"))) {
                    return Response.bytes("image/png", png(IMAGE_WIDTH, IMAGE_HEIGHT,
                            color(Store.str(r, "color"))));
                }
            }
        }
        return Response.error(404, "no such image");
    }

    static Response report(Request req) {
        String file = req.param("file");
        String id = file != null && file.endsWith(".html") ? file.substring(0, file.length() - 5) : file;
        Map<String, Object> r = req.store.find("reports", id);
        if (r == null) {
            return Response.error(404, "no such report");
        }
        Store s = req.store;
        String city = Store.city(Store.str(r, "city"));
        String industry = Store.str(r, "industry");
        int maxExp = Store.num(r, "max_experience", Integer.MAX_VALUE);
        // title id -> {sum, count, min, max}
        TreeMap<String, long[]> byTitle = new TreeMap<>();
        for (Map<String, Object> rec : s.list("salaries")) {
            if (!Store.cityMatches(city, Store.str(rec, "city"))
                    || Store.num(rec, "experience", 0) > maxExp) {
                continue;
            }
            if (industry != null) {
                Map<String, Object> c = s.find("companies", Store.str(rec, "company"));
                if (!industry.equals(Store.str(c, "industry"))) {
                    continue;
                }
            }
            int pay = Store.num(rec, "salary", 0);
            long[] a = byTitle.computeIfAbsent(Store.str(rec, "title"),
                    k -> new long[] {0, 0, Long.MAX_VALUE, Long.MIN_VALUE});
            a[0] += pay;
            a[1]++;
            a[2] = Math.min(a[2], pay);
            a[3] = Math.max(a[3], pay);
        }
        List<Map.Entry<String, long[]>> rows = new ArrayList<>(byTitle.entrySet());
        rows.sort((x, y) -> Long.compare(y.getValue()[0] / y.getValue()[1],
                x.getValue()[0] / x.getValue()[1]));
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(Store.str(r, "name"))).append("</title></head><body><h1>")
                .append(esc(Store.str(r, "name"))).append("</h1><p>")
                .append(esc(Store.str(r, "date"))).append("</p><table><tr><th>职位</th>")
                .append("<th>样本数</th><th>平均月薪</th><th>最低</th><th>最高</th></tr>");
        for (Map.Entry<String, long[]> e : rows) {
            long[] a = e.getValue();
            h.append("<tr><td>").append(esc(s.name("titles", e.getKey()))).append("</td><td>")
                    .append(a[1]).append("</td><td>").append(Math.round((double) a[0] / a[1]))
                    .append("</td><td>").append(a[2]).append("</td><td>").append(a[3])
                    .append("</td></tr>");
        }
        h.append("</table></body></html>");
        return Response.html(h.toString());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int color(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (RuntimeException e) {
            return 0x888888;
        }
    }

    /** A plain RGB PNG of one color. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return pngOf(image);
    }

    /** The image, PNG-encoded. */
    static byte[] pngOf(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
