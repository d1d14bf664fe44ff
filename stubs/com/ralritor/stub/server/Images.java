/*
 * Backend stand-in (the app's server and its CDN cannot be had): small placeholder PNGs the stand-in draws
 * itself (headless java.awt) for character photos, avatars, album pictures, scenes and generated chat images,
 * each one solid colour chosen from its name; a blurred one (locked or filtered) a pale tint of it.
 * Files uploaded through the storage stand-in (/s3/...) are served back as sent.
 */
package com.ralritor.stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Images {
    private final Map<String, byte[]> cache = new HashMap<>();

    /** name: e.g. "char/c01.png", "album/c01-2.png", "gen/m123.png"; a "-blur" suffix or blur=true blurs it. */
    StubServer.Raw serve(String name, boolean blur) throws IOException {
        // behind a CDN prefix the picture comes as its full URL (".../cdn/blur/http://host/stub/img/album/c01-2.png")
        if (name.contains("/stub/img/")) name = name.substring(name.indexOf("/stub/img/") + "/stub/img/".length());
        if (!name.endsWith(".png")) throw new StubServer.ApiError(StubServer.NOT_FOUND, "no such image: " + name);
        String key = name.substring(0, name.length() - 4);
        if (key.endsWith("-blur")) { key = key.substring(0, key.length() - 5); blur = true; }
        String cacheKey = key + (blur ? "#blur" : "");
        byte[] png = cache.get(cacheKey);
        if (png == null) {
            int w = 96, h = key.startsWith("char/") || key.startsWith("album/") || key.startsWith("gen/") ? 128 : 96;
            if (key.startsWith("scene/")) { w = 72; h = 128; }
            png = draw(key, w, h, blur);
            cache.put(cacheKey, png);
        }
        return new StubServer.Raw(200, "image/png", png);
    }

    static byte[] draw(String key, int w, int h, boolean blur) throws IOException {
        float hue = ((key.hashCode() * 0x9E3779B9) >>> 8) / 16777216f; // names a letter apart get far-apart hues
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(blur ? Color.getHSBColor(hue, 0.15f, 0.95f) : Color.getHSBColor(hue, 0.45f, 0.55f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
