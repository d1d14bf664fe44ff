/*
 * Backend stand-in (the app's server and its CDN cannot be had): small placeholder PNGs the stand-in draws
 * itself (headless java.awt) for character photos, avatars, album pictures, scenes and generated chat images,
 * each picture's colours derived from its name, and a blurred variant for locked or filtered pictures.
 * Files uploaded through the storage stand-in (/s3/...) are served back as sent.
 */
package com.ralritor.stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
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
        int hash = key.hashCode();
        float hue = ((hash >>> 8) & 0xffff) / 65536f;
        Color bg = Color.getHSBColor(hue, 0.45f, 0.55f);
        Color fg = Color.getHSBColor((hue + 0.5f) % 1f, 0.35f, 0.9f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new java.awt.GradientPaint(0, 0, bg.brighter(), 0, h, bg.darker()));
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        int head = w / 3;
        g.fillOval((w - head) / 2, h / 4, head, head);                       // a head
        g.fillRoundRect(w / 5, h / 4 + head + 4, w * 3 / 5, h, w / 4, w / 4); // and shoulders
        g.dispose();
        if (blur) img = pixelate(img, 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static BufferedImage pixelate(BufferedImage src, int cell) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y += cell) {
            for (int x = 0; x < src.getWidth(); x += cell) {
                long r = 0, gr = 0, b = 0; int n = 0;
                for (int yy = y; yy < Math.min(y + cell, src.getHeight()); yy++)
                    for (int xx = x; xx < Math.min(x + cell, src.getWidth()); xx++) {
                        int p = src.getRGB(xx, yy);
                        r += (p >> 16) & 0xff; gr += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                int avg = (int) (r / n) << 16 | (int) (gr / n) << 8 | (int) (b / n);
                for (int yy = y; yy < Math.min(y + cell, src.getHeight()); yy++)
                    for (int xx = x; xx < Math.min(x + cell, src.getWidth()); xx++) out.setRGB(xx, yy, avg);
            }
        }
        return out;
    }
}
