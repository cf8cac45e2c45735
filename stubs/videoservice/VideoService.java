// Stand-in for the video service that Guess the Song reads through youtube-jextractor (its
// stand-in is stubs/youtube-jextractor). For each video in videos.tsv (id, title, creator) it
// answers GET /videos/<id> with the title, the creator and the address of an audio stream, and
// serves that stream (placeholder.wav, a short tone) at /audio/<id>; an unknown id gets 404.
// Start it from the project's root: java stubs/videoservice/VideoService.java [port [video list]]
// (port 0 takes a free one); its first line of output gives its address.
package videoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class VideoService {
    private static final Path DIR = Path.of("stubs", "videoservice");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path videoList = args.length > 1 ? Path.of(args[1]) : DIR.resolve("videos.tsv");
        HttpServer server = start(port, videoList);
        System.out.println("Video service on http://localhost:" + server.getAddress().getPort());
    }

    private static HttpServer start(int port, Path videoList) throws IOException {
        Map<String, String[]> videos = new HashMap<>();
        for (String line : Files.readAllLines(videoList)) {
            String[] fields = line.split("\t");
            if (fields.length == 3) {
                videos.put(fields[0], fields);
            }
        }
        byte[] audio = Files.readAllBytes(DIR.resolve("placeholder.wav"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/videos/", exchange -> {
            String[] video = videos.get(exchange.getRequestURI().getPath().substring("/videos/".length()));
            if (video == null) {
                send(exchange, 404, "text/plain", "unknown video".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String stream = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/audio/" + video[0];
            String reply = "{\"videoDetails\":{\"title\":" + quote(video[1]) + ",\"author\":" + quote(video[2])
                    + "},\"streamingData\":{\"adaptiveAudioStreams\":[{\"url\":" + quote(stream)
                    + ",\"codec\":\"pcm\",\"bitrate\":64000}]}}";
            send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/audio/", exchange -> {
            boolean known = videos.containsKey(exchange.getRequestURI().getPath().substring("/audio/".length()));
            send(exchange, known ? 200 : 404, "audio/wav", known ? audio : new byte[0]);
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
