// Stand-in backend, image routes: api/bulletin/photo/upload and upload/imageId keep the image each request carries
// (base64 in "file") under a new image id and its trace id; api/bulletin/photo/status/single answers the review status
// of the image kept under a trace id. No one reviews images here, so a kept image stays pending (status 0). Refusals are
// HTTP 400 with {"code","message"}, as the SDK's V2 callback reads them.
package com.q1.backend;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class ImageRoutes {

    private static final class Image {
        final String imageId;
        final String traceId;
        final byte[] bytes;
        final int status = 0;

        Image(String imageId, String traceId, byte[] bytes) {
            this.imageId = imageId;
            this.traceId = traceId;
            this.bytes = bytes;
        }
    }

    private static final Map<String, Image> BY_ID = new LinkedHashMap<>();
    private static final Map<String, Image> BY_TRACE = new LinkedHashMap<>();
    private static int nextImageId = 1;

    private ImageRoutes() {
    }

    static void register() {
        StandInBackend.route("api/bulletin/photo/upload", req -> upload(req, false));
        StandInBackend.route("api/bulletin/photo/upload/imageId", req -> upload(req, true));
        StandInBackend.route("api/bulletin/photo/status/single", ImageRoutes::status);
    }

    /** The bytes of a kept image, or null. */
    public static synchronized byte[] image(String imageId) {
        Image image = BY_ID.get(imageId);
        return image == null ? null : image.bytes.clone();
    }

    private static synchronized Object upload(StandInBackend.Request req, boolean byTraceId) throws StandInBackend.Status {
        required(req, "userId");
        required(req, "token");
        String traceId = byTraceId ? required(req, "traceId") : UUID.randomUUID().toString();
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(required(req, "file"));
        } catch (IllegalArgumentException e) {
            throw refused("40002", "file is not base64");
        }
        if (bytes.length == 0) {
            throw refused("40003", "Empty image");
        }
        Image image = new Image("img" + nextImageId++, traceId, bytes);
        BY_ID.put(image.imageId, image);
        BY_TRACE.put(traceId, image);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("message", "Upload successful");
        answer.put("imageId", image.imageId);
        answer.put("traceId", traceId);
        return answer;
    }

    private static synchronized Object status(StandInBackend.Request req) throws StandInBackend.Status {
        Image image = BY_TRACE.get(required(req, "traceId"));
        if (image == null) {
            throw refused("40004", "No image for this traceId");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("message", "success");
        answer.put("traceId", image.traceId);
        answer.put("status", image.status);
        return answer;
    }

    private static String required(StandInBackend.Request req, String name) throws StandInBackend.Status {
        String value = req.param(name);
        if (value == null || value.isEmpty()) {
            throw refused("40001", "Missing parameter " + name);
        }
        return value;
    }

    private static StandInBackend.Status refused(String code, String message) {
        return new StandInBackend.Status(400, "{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}");
    }
}
