// Replacement for the festival's feed and picture servers, which can't be had. Used as the JVM's
// HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=<port>), it answers from a folder:
//   http://events-feed.example/<name>                  -> <folder>/<name> as text/xml
//   http://festival-images.example/slir/<size>/<path>  -> <folder>/<path>, resized, as JPEG
// <size> holds resizer options split by '-': cWxH = crop centred to ratio W:H, wN = width N.
package festivalservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import javax.imageio.ImageIO;

public class FeedServer {
    private final HttpServer server;
    private final File folder;

    /** Starts a server on 127.0.0.1:port (0 = any free port) answering from folder. */
    public static FeedServer start(File folder, int port) throws IOException {
        return new FeedServer(folder, port);
    }

    private FeedServer(File folder, int port) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (host.equalsIgnoreCase("events-feed.example")) {
            File file = fileIn(path);
            if (file != null) {
                send(exchange, "text/xml; charset=utf-8", Files.readAllBytes(file.toPath()));
                return;
            }
        } else if (host.equalsIgnoreCase("festival-images.example") && path.startsWith("/slir/")) {
            String[] parts = path.substring("/slir/".length()).split("/", 2);
            File file = parts.length == 2 ? fileIn(parts[1]) : null;
            BufferedImage picture = file == null ? null : ImageIO.read(file);
            if (picture != null) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(resize(picture, parts[0]), "jpg", jpeg);
                send(exchange, "image/jpeg", jpeg.toByteArray());
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
    }

    /** The existing file at path inside the folder, or null. */
    private File fileIn(String path) throws IOException {
        File file = new File(folder, path).getCanonicalFile();
        return file.getPath().startsWith(folder.getPath() + File.separator) && file.isFile() ? file : null;
    }

    /** Crops centred to the cWxH ratio, then scales to width wN (both optional). */
    static BufferedImage resize(BufferedImage src, String options) {
        int cropW = src.getWidth(), cropH = src.getHeight(), width = 0;
        for (String option : options.split("-")) {
            if (option.matches("w\\d+")) {
                width = Integer.parseInt(option.substring(1));
            } else if (option.matches("c\\d+x\\d+")) {
                String[] wh = option.substring(1).split("x");
                double ratio = Double.parseDouble(wh[0]) / Double.parseDouble(wh[1]);
                if ((double) cropW / cropH > ratio) {
                    cropW = (int) Math.round(cropH * ratio);
                } else {
                    cropH = (int) Math.round(cropW / ratio);
                }
            }
        }
        int x = (src.getWidth() - cropW) / 2, y = (src.getHeight() - cropH) / 2;
        int outW = width > 0 ? width : cropW;
        int outH = Math.max(1, (int) Math.round((double) cropH * outW / cropW));
        BufferedImage out = new BufferedImage(outW, outH, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, outW, outH, x, y, x + cropW, y + cropH, null);
        g.dispose();
        return out;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Args: folder [port]. Runs until killed (the server's own thread keeps the JVM alive). */
    public static void main(String[] args) throws IOException {
        FeedServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("FeedServer on 127.0.0.1:" + server.getPort() + " serving " + server.folder);
    }
}
