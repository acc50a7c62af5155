// Stand-in for the Hacker News API (https://hacker-news.firebaseio.com), which can't be reached
// from these machines. A small server on the plain JDK, serving the items of a JSON data file:
//   java stubs/api/HackerNewsApi.java DATA PORT
// DATA is an array of items (id, type, by, score, time in seconds, title, url). It serves
// /v0/topstories.json (stories ranked by points against age), /v0/newstories.json (newest first),
// /v0/beststories.json (most points first) and /v0/item/ID.json (the item, or null). A query such
// as ?print=pretty is accepted and ignored.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class HackerNewsApi
{
    /** One item: its fields and its JSON text as written in the data file. */
    private record Item(Map<String, String> fields, String json)
    {
        long number(String name)
        {
            String value = fields.get(name);
            return value == null ? 0 : (long) Double.parseDouble(value);
        }
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Hacker News API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 and the given port (0 picks a free one). */
    public static HttpServer start(Path data, int port) throws IOException
    {
        List<Item> items = parse(Files.readString(data));
        List<Item> stories = items.stream().filter(item -> "\"story\"".equals(item.fields().get("type"))).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v0/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = answer(items, stories, path.substring("/v0/".length()));
            if (body == null)
                send(exchange, 404, "{\"error\":\"Permission denied\"}");
            else
                send(exchange, 200, body);
        });
        server.start();
        return server;
    }

    private static String answer(List<Item> items, List<Item> stories, String path)
    {
        long now = System.currentTimeMillis() / 1000;
        switch (path)
        {
            case "topstories.json":
                // Points against age: (score - 1) / (hours + 2)^1.8, highest first.
                return ids(stories, Comparator.comparingDouble(item ->
                        -(item.number("score") - 1) / Math.pow(Math.max(0, now - item.number("time")) / 3600.0 + 2, 1.8)));
            case "newstories.json":
                return ids(stories, Comparator.comparingLong(item -> -item.number("time")));
            case "beststories.json":
                return ids(stories, Comparator.comparingLong(item -> -item.number("score")));
            default:
                if (!path.startsWith("item/") || !path.endsWith(".json"))
                    return null;
                String id = path.substring("item/".length(), path.length() - ".json".length());
                for (Item item : items)
                {
                    if (String.valueOf(item.number("id")).equals(id))
                        return item.json();
                }
                return "null";
        }
    }

    private static String ids(List<Item> stories, Comparator<Item> order)
    {
        return stories.stream().sorted(order).map(item -> String.valueOf(item.number("id")))
                .collect(Collectors.joining(",", "[", "]"));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    // The data file's items are flat objects: each field keeps its raw JSON text, and only the
    // numbers and the type are read from it.
    private static final Pattern OBJECT = Pattern.compile("\\{(?:[^{}\"]|\"(?:\\\\.|[^\"\\\\])*\")*}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:\\\\.|[^\"\\\\])*\"|[^,}\\s]+)");

    private static List<Item> parse(String text)
    {
        List<Item> items = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find())
        {
            Map<String, String> fields = new HashMap<>();
            Matcher field = FIELD.matcher(object.group());
            while (field.find())
                fields.put(field.group(1), field.group(2));
            items.add(new Item(fields, object.group()));
        }
        return items;
    }
}
