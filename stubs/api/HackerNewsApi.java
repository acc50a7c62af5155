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
import java.util.stream.Collectors;

public class HackerNewsApi
{
    /** One item: its fields and its JSON text as written in the data file. */
    private record Item(Map<String, Object> fields, String json)
    {
        long number(String name)
        {
            Object value = fields.get(name);
            return value instanceof Number n ? n.longValue() : 0;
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
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v0/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = answer(items, path.substring("/v0/".length()));
            if (body == null)
                send(exchange, 404, "{\"error\":\"Permission denied\"}");
            else
                send(exchange, 200, body);
        });
        server.start();
        return server;
    }

    private static String answer(List<Item> items, String path)
    {
        long now = System.currentTimeMillis() / 1000;
        List<Item> stories = items.stream().filter(item -> "story".equals(item.fields().get("type"))).collect(Collectors.toList());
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

    // A small JSON reader for the data file: an array of objects whose values are strings,
    // numbers, true, false, null, or arrays of those.

    private static List<Item> parse(String text)
    {
        int[] at = {0};
        List<Item> items = new ArrayList<>();
        expect(text, at, '[');
        if (peek(text, at) == ']')
        {
            at[0]++;
            return items;
        }
        do
        {
            skipSpace(text, at);
            int start = at[0];
            Map<String, Object> fields = new HashMap<>();
            expect(text, at, '{');
            if (peek(text, at) != '}')
            {
                do
                {
                    skipSpace(text, at);
                    String name = string(text, at);
                    expect(text, at, ':');
                    fields.put(name, value(text, at));
                } while (next(text, at, ',', '}') == ',');
            } else
                at[0]++;
            items.add(new Item(fields, text.substring(start, at[0])));
        } while (next(text, at, ',', ']') == ',');
        return items;
    }

    private static Object value(String text, int[] at)
    {
        char c = peek(text, at);
        if (c == '"')
            return string(text, at);
        if (c == '[')
        {
            at[0]++;
            List<Object> values = new ArrayList<>();
            if (peek(text, at) == ']')
            {
                at[0]++;
                return values;
            }
            do
                values.add(value(text, at));
            while (next(text, at, ',', ']') == ',');
            return values;
        }
        int start = at[0];
        while (at[0] < text.length() && "+-.0123456789eEtruefalsn".indexOf(text.charAt(at[0])) >= 0)
            at[0]++;
        String word = text.substring(start, at[0]);
        switch (word)
        {
            case "true": return true;
            case "false": return false;
            case "null": return null;
            default:
                try
                {
                    return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
                } catch (NumberFormatException e)
                {
                    throw new IllegalArgumentException("Bad JSON value at " + start + ": " + word);
                }
        }
    }

    private static String string(String text, int[] at)
    {
        expect(text, at, '"');
        StringBuilder out = new StringBuilder();
        while (text.charAt(at[0]) != '"')
        {
            char c = text.charAt(at[0]++);
            if (c == '\\')
            {
                char escaped = text.charAt(at[0]++);
                switch (escaped)
                {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(at[0], at[0] += 4), 16)); break;
                    default: out.append(escaped);
                }
            } else
                out.append(c);
        }
        at[0]++;
        return out.toString();
    }

    private static char peek(String text, int[] at)
    {
        skipSpace(text, at);
        if (at[0] >= text.length())
            throw new IllegalArgumentException("Unexpected end of JSON");
        return text.charAt(at[0]);
    }

    private static void expect(String text, int[] at, char c)
    {
        if (peek(text, at) != c)
            throw new IllegalArgumentException("Expected '" + c + "' at " + at[0]);
        at[0]++;
    }

    private static char next(String text, int[] at, char more, char end)
    {
        char c = peek(text, at);
        if (c != more && c != end)
            throw new IllegalArgumentException("Expected '" + more + "' or '" + end + "' at " + at[0]);
        at[0]++;
        return c;
    }

    private static void skipSpace(String text, int[] at)
    {
        while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0])))
            at[0]++;
    }
}
