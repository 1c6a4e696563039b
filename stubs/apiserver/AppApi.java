/*
 * AppApi: the app-update endpoints of the API server stand-in (the backend's /api/4/app/version
 * and its APK download):
 *  - GET /api/4/app/version?code=  compares the versionCode the app sends with the versions of
 *    data.json "app" (utils/UpdateChecker -> UpdateResponseHandler -> ui/dialog/UpgradeDialogBase);
 *  - GET /download/{file}  the APK of the current version, a small zip the stand-in makes
 *    (net/FileDownloader fetches it as it is, without the common query).
 */
package apiserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppApi {

    static void register(ApiServer server) {
        server.get("/api/4/app/version", AppApi::version);
        server.route("GET", "/download/{file}", ApiServer.Access.OPEN, AppApi::download);
    }

    /** data.json app.versions, oldest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> versions(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object raw = s.section("app").get("versions");
        if (raw instanceof List) {
            for (Object o : (List<Object>) raw) {
                out.add((Map<String, Object>) o);
            }
        }
        out.sort(Comparator.comparingInt(v -> Store.num(v, "code", 0)));
        return out;
    }

    static String apkName(Store s, Map<String, Object> v) {
        return Store.str(s.section("app"), "package") + "-" + Store.str(v, "name") + ".apk";
    }

    /**
     * Up to date (code >= the current code): {version, code, update: false} and no "apk", which
     * the app takes as "nothing to do". Older: {version, code, update: true, feature (what each
     * newer version brings, newest first), apk (absolute URL), size, min_version (major version
     * of app.min_code), force (1 when code < app.min_code)}.
     */
    static Response version(Request req) {
        Store s = req.store;
        List<Map<String, Object>> versions = versions(s);
        if (versions.isEmpty()) {
            return Response.error(404, "no version");
        }
        int code = req.intParam("code", 0);
        Map<String, Object> current = versions.get(versions.size() - 1);
        int currentCode = Store.num(current, "code", 0);
        Map<String, Object> out = Json.map("version", Store.str(current, "name"),
                "code", currentCode, "update", code < currentCode);
        if (code >= currentCode) {
            return Response.ok(out);
        }
        StringBuilder feature = new StringBuilder();
        for (int i = versions.size() - 1; i >= 0; i--) {
            Map<String, Object> v = versions.get(i);
            if (Store.num(v, "code", 0) <= code) {
                break;
            }
            if (feature.length() > 0) {
                feature.append('\n');
            }
            feature.append("V").append(Store.str(v, "name")).append("：")
                    .append(Store.str(v, "feature"));
        }
        int minCode = Store.num(s.section("app"), "min_code", 0);
        Map<String, Object> min = versions.get(0);
        for (Map<String, Object> v : versions) {
            if (Store.num(v, "code", 0) <= minCode) {
                min = v;
            }
        }
        out.put("feature", feature.toString());
        out.put("apk", req.url("/download/" + apkName(s, current)));
        out.put("size", apk(s, current).length);
        out.put("min_version", majorVersion(Store.str(min, "name")));
        out.put("force", code < minCode ? 1 : 0);
        return Response.ok(out);
    }

    /** The APK of a known version, by its file name. */
    static Response download(Request req) {
        String file = req.param("file");
        for (Map<String, Object> v : versions(req.store)) {
            if (apkName(req.store, v).equals(file)) {
                return Response.bytes("application/vnd.android.package-archive", apk(req.store, v));
            }
        }
        return Response.error(404, "no such file");
    }

    /** "1.2.0" -> "1.2", as the app's BaoApplication.getMajorVersion cuts it. */
    static String majorVersion(String name) {
        int first = name.indexOf('.');
        if (first < 0) {
            return name;
        }
        int second = name.indexOf('.', first + 1);
        return second < 0 ? name : name.substring(0, second);
    }

    /** A small zip standing in for the APK of a version: one text entry naming it. */
    static byte[] apk(Store s, Map<String, Object> v) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry e = new ZipEntry("apiserver-stand-in.txt");
                e.setTime(0L);
                zip.putNextEntry(e);
                String text = "package=" + Store.str(s.section("app"), "package")
                        + "\nversionCode=" + Store.num(v, "code", 0)
                        + "\nversionName=" + Store.str(v, "name")
                        + "\nfeature=" + Store.str(v, "feature") + "\n";
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
