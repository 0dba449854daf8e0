// Part of the stand-in servers for tests and the start command: GET /files/<name>, the placeholder images and the
// video that the data files (catalogue, config, inner pages) name. Each name the data files mention is made here:
// a small one-colour PNG (the colour comes from the name) or a minimal MP4 (an ftyp box only).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Files {

    private static final String[] DATA_FILES = {"catalogue.json", "config.json", "inner_pages.json"};

    static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
            return;
        }
        String type = contentType(name);
        if (type == null || !named(name)) {
            StandInServer.sendJson(ex, 404, "{\"errors\":\"Not Found\"}");
            return;
        }
        StandInServer.send(ex, 200, type, type.equals("video/mp4") ? mp4() : png(name));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return null;
    }

    /** True when a data file names this file under /files/. */
    private static boolean named(String name) {
        for (String file : DATA_FILES) {
            String text = StandInServer.resource(file);
            if (text != null && text.contains("/files/" + name + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** An 8x8 PNG in one colour taken from the name (RGB, no filter, zlib-compressed rows). */
    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(rows)) {
            for (int y = 0; y < 8; y++) {
                zip.write(0);
                for (int x = 0; x < 8; x++) {
                    zip.write(rgb >>> 16);
                    zip.write(rgb >>> 8);
                    zip.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", rows.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /** An ISO base media file that holds only its ftyp box: enough for a content sniffer, no frames. */
    private static byte[] mp4() {
        byte[] brands = "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 8 + brands.length);
        out.writeBytes("ftyp".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(brands);
        return out.toByteArray();
    }
}
