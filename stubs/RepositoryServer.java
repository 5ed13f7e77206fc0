// Stand-in for the ContentX repository query service, written for this project's tests and examples.
//
// Start: java stubs/RepositoryServer.java PORT stubs/repository.xml   (PORT 0 takes a free port)
// It binds 127.0.0.1:PORT, prints "listening on http://127.0.0.1:N/" and answers each POST by its
// form field "query" from the content of the XML file, in the answer formats that the client's
// DeserializerImpl reads. It has no cache and no debug output: debug, no-cache and clear-cache are
// accepted and change nothing. A query error travels on HTTP 200 with the query status header
// (400 or 404) and a one-line text/plain body.

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RepositoryServer {
    static final String MEDIA = "http://namespaces.peltedex.com/contentx/media";
    static final String QUERY = "http://namespaces.peltedex.com/contentx/query";
    static final String HEADER = "X-Peltedex-ContentX-Repository-Query-";

    // request field -> "path" or "path match" (match: equal, like, substring); see values()
    static final Map<String, String> ASSET_FIELDS = Map.of("type", "@type", "ownerId", "ownerId",
            "ownerAssetId", "ownerAssetId", "serviceId", "serviceId", "state", "state", "id", "@id like",
            "categoryId", "categoryId");
    static final Map<String, String> LIST_FIELDS = Map.of("type", "assetType", "ownerId", "ownerId", "name", "name");
    static final Map<String, String> CATEGORY_FIELDS = Map.of("name", "name", "nameLike", "name like",
            "nameLikeSubstring", "name substring", "assetType", "assets:@type", "assetState", "assets:state");

    /** A query error, answered with its status and message. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final Element repository;
    final List<String[]> fields = new ArrayList<>();
    Document answer;
    int[] rows;

    RepositoryServer(Element repository) {
        this.repository = repository;
    }

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element repository = factory.newDocumentBuilder().parse(new File(args[1])).getDocumentElement();
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("listening on http://127.0.0.1:" + server.getLocalPort() + "/");
            System.out.flush();
            while (true) {
                try (Socket socket = server.accept()) {
                    new RepositoryServer(repository).serve(socket, factory);
                } catch (Exception e) {
                    System.err.println("request failed: " + e);
                }
            }
        }
    }

    void serve(Socket socket, DocumentBuilderFactory factory) throws Exception {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        int length = 0;
        readLine(in);
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        for (String field : new String(in.readNBytes(length), StandardCharsets.UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (!field.isEmpty()) {
                fields.add(new String[] {decode(eq < 0 ? field : field.substring(0, eq)), eq < 0 ? null : decode(field.substring(eq + 1))});
            }
        }
        answer = factory.newDocumentBuilder().newDocument();
        int status = 200;
        String type = "text/xml";
        String body;
        try {
            answer.appendChild(answer());
            StringWriter xml = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(answer), new StreamResult(xml));
            body = xml.toString();
        } catch (Failure f) {
            status = f.status;
            type = "text/plain";
            body = f.getMessage();
            rows = null;
        }
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
        head.append("Content-Type: ").append(type).append("; charset=UTF-8\r\n");
        head.append(HEADER).append("Status: ").append(status).append("\r\n");
        if (rows != null) {
            head.append(HEADER).append("NbrRows: ").append(rows[0]).append("\r\n");
            head.append(HEADER).append("LastRow: ").append(rows[1]).append("\r\n");
            head.append(HEADER).append("TotalRows: ").append(rows[2]).append("\r\n");
        }
        head.append("Content-Length: ").append(data.length).append("\r\nConnection: close\r\n\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    Element answer() {
        String query = require("query");
        switch (query) {
            case "searchAssets":
                return page("assets", select(assets(), ASSET_FIELDS));
            case "getAsset":
                return page("assets", one(assets(), "asset"));
            case "getAssets":
                return page("assets", byIds(assets(), all("id")));
            case "searchLists":
                return page("lists", select(lists(), LIST_FIELDS));
            case "getList":
                return page("lists", one(lists(), "list"));
            case "getLists":
                return page("lists", byIds(lists(), all("id")));
            case "searchCategories":
                return page("categories", select(categories(), CATEGORY_FIELDS));
            case "getCategory":
                return page("categories", one(categories(), "category"));
            case "getCategories":
                return page("categories", byIds(categories(), all("id")));
            case "getAssetTypes":
                return counters("type", "@type", assets());
            case "getProviders":
                require("assetType");
                return counters("ownerId", "ownerId", select(assets(), Map.of("assetType", "@type")));
            case "metaGroup":
                for (String[] field : fields) {
                    if (field[0].startsWith("meta:")) {
                        String meta = field[0].substring(5);
                        return counters(meta, field[0], select(assets(), ASSET_FIELDS));
                    }
                }
                throw new Failure(400, "missing field: meta:NAME");
            case "getUIFields":
                return typed("uifields", "field", all("field"));
            case "getCommerceItems":
                return typed("commerceitems", "item", List.of());
            case "getDevices":
                Element devices = answer.createElementNS(null, "devices");
                for (Element device : byIds(children(child(repository, "devices"), "device"), all("id"))) {
                    devices.appendChild(answer.importNode(device, true));
                }
                return devices;
            default:
                throw new Failure(400, "unknown query: " + query);
        }
    }

    // The request's fields

    String first(String name) {
        for (String[] field : fields) {
            if (field[0].equals(name)) {
                return field[1];
            }
        }
        return null;
    }

    boolean has(String name) {
        return fields.stream().anyMatch(field -> field[0].equals(name));
    }

    List<String> all(String name) {
        List<String> values = new ArrayList<>();
        for (String[] field : fields) {
            if (field[0].equals(name) && field[1] != null) {
                values.add(field[1]);
            }
        }
        return values;
    }

    String require(String name) {
        String value = first(name);
        if (value == null) {
            throw new Failure(400, "missing field: " + name);
        }
        return value;
    }

    int number(String name, int otherwise) {
        String value = first(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    // The stored content

    List<Element> assets() {
        List<Element> assets = new ArrayList<>();
        Instant now = Instant.now();
        for (Element asset : children(child(repository, "assets"), "asset")) {
            Element start = child(asset, "startTime");
            Element until = child(asset, "validUntil");
            if (!has("onlyAvailable") || (start == null || !instant(start).isAfter(now)) && (until == null || instant(until).isAfter(now))) {
                assets.add(asset);
            }
        }
        return assets;
    }

    List<Element> lists() {
        return children(child(repository, "lists"), "list");
    }

    List<Element> categories() {
        return children(child(repository, "categories"), "category");
    }

    static Instant instant(Element date) {
        return OffsetDateTime.parse(date.getTextContent().trim()).toInstant();
    }

    static Element child(Element parent, String name) {
        List<Element> children = children(parent, name);
        return children.isEmpty() ? null : children.get(0);
    }

    static List<Element> children(Element parent, String name) {
        List<Element> children = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getLocalName().equals(name)) {
                children.add((Element) n);
            }
        }
        return children;
    }

    /** The values of an element's field: "meta:NAME", "@attribute", "categoryId", "assets:PATH" or a child. */
    List<String> values(Element e, String path, String lang) {
        List<String> values = new ArrayList<>();
        if (path.startsWith("meta:")) {
            String name = (lang == null ? "" : lang + ":") + path.substring(5);
            for (Element meta : children(child(e, "metas"), "meta")) {
                if (meta.getAttribute("name").equals(name)) {
                    values.add(meta.getTextContent().trim());
                }
            }
        } else if (path.startsWith("@")) {
            values.add(e.getAttribute(path.substring(1)));
        } else if (path.equals("categoryId")) {
            for (Element category : children(child(e, "categories"), "category")) {
                values.add(category.getAttribute("id"));
            }
        } else if (path.startsWith("assets:")) {
            for (Element asset : assets()) {
                if (values(asset, "categoryId", null).contains(e.getAttribute("id"))) {
                    values.addAll(values(asset, path.substring(7), null));
                }
            }
        } else if (child(e, path) != null) {
            values.add(child(e, path).getTextContent().trim());
        }
        return values;
    }

    /** The elements whose fields hold every filter of the request (any of a filter's values), in the requested order. */
    List<Element> select(List<Element> elements, Map<String, String> table) {
        String lang = first("lang");
        Set<String> names = new LinkedHashSet<>();
        for (String[] field : fields) {
            names.add(field[0]);
        }
        List<Element> selected = new ArrayList<>();
        next: for (Element e : elements) {
            for (String name : names) {
                String rule = table.get(name);
                if (rule == null && name.matches("(meta|metaLike|metaLikeSubstring):.+")) {
                    String kind = name.substring(0, name.indexOf(':'));
                    rule = "meta" + name.substring(kind.length()) + (kind.equals("metaLike") ? " like"
                            : kind.equals("metaLikeSubstring") ? " substring" : "");
                }
                if (rule == null || all(name).isEmpty()) {
                    continue;
                }
                String[] r = rule.split(" ");
                boolean holds = false;
                for (String wanted : all(name)) {
                    for (String value : values(e, r[0], lang)) {
                        holds |= r.length == 1 ? value.equals(wanted)
                                : r[1].equals("like") ? value.matches(like(wanted)) : value.contains(wanted);
                    }
                }
                if (!holds) {
                    continue next;
                }
            }
            selected.add(e);
        }
        Comparator<Element> order = null;
        for (String[] field : fields) {
            boolean desc = field[0].equals("orderByDesc");
            if (field[1] != null && (desc || field[0].equals("orderBy") || field[0].equals("orderByAsc"))) {
                String path = table.getOrDefault(field[1], field[1].matches("id|type") ? "@" + field[1] : field[1]).split(" ")[0];
                Comparator<Element> by = Comparator.comparing((Element e) -> {
                    List<String> values = values(e, path, lang);
                    return values.isEmpty() ? null : values.get(0);
                }, Comparator.nullsLast(Comparator.naturalOrder()));
                by = desc ? by.reversed() : by;
                order = order == null ? by : order.thenComparing(by);
            }
        }
        if (order != null) {
            selected.sort(order);
        }
        return selected;
    }

    static String like(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return regex.toString();
    }

    static List<Element> byIds(List<Element> elements, List<String> ids) {
        List<Element> found = new ArrayList<>();
        for (String id : ids) {
            for (Element e : elements) {
                if (e.getAttribute("id").equals(id)) {
                    found.add(e);
                }
            }
        }
        return found;
    }

    List<Element> one(List<Element> elements, String kind) {
        String id = require("id");
        List<Element> found = byIds(elements, List.of(id));
        if (found.isEmpty()) {
            throw new Failure(404, "no " + kind + " with id " + id);
        }
        return found;
    }

    // The answers

    /** The rows that startRow, nbrRows and maxRows ask for, under a root of the media namespace. */
    Element page(String root, List<Element> found) {
        int start = number("startRow", 0);
        int total = Math.min(found.size(), number("maxRows", found.size()));
        int end = Math.min(total, start + number("nbrRows", total));
        List<Element> shown = start < end ? found.subList(start, end) : List.of();
        rows = new int[] {shown.size(), start + shown.size() - 1, total};
        Element page = answer.createElementNS(MEDIA, root);
        for (Element e : shown) {
            page.appendChild(copy(e));
        }
        return page;
    }

    /** A copy of a stored element for the answer: a list's asset references expanded, an asset marked for deviceId. */
    Element copy(Element stored) {
        Element copy = (Element) answer.importNode(stored, true);
        if (copy.getLocalName().equals("list")) {
            Element refs = child(copy, "assets");
            for (Element ref : children(refs, "asset")) {
                List<Element> found = byIds(assets(), List.of(ref.getAttribute("id")));
                if (found.isEmpty()) {
                    refs.removeChild(ref);
                } else {
                    refs.replaceChild(copy(found.get(0)), ref);
                }
            }
        }
        String device = first("deviceId");
        if (device != null && copy.getLocalName().equals("asset")) {
            for (Element group : children(child(copy, "groups"), "group")) {
                boolean compatible = false;
                for (Element item : children(child(group, "items"), "item")) {
                    boolean preferred = false;
                    for (Element listed : children(item, "device")) {
                        preferred |= listed.getTextContent().trim().equals(device);
                    }
                    item.insertBefore(element(MEDIA, "devicePreferred", String.valueOf(preferred)), item.getFirstChild());
                    compatible |= preferred;
                }
                group.insertBefore(element(MEDIA, "deviceCompatible", String.valueOf(compatible)), group.getFirstChild());
            }
        }
        return copy;
    }

    Element element(String ns, String name, String text) {
        Element e = answer.createElementNS(ns, name);
        e.setTextContent(text);
        return e;
    }

    /** One counter per value of the field among the assets, sorted by value. */
    Element counters(String name, String path, List<Element> assets) {
        TreeMap<String, Integer> counts = new TreeMap<>();
        for (Element asset : assets) {
            for (String value : values(asset, path, first("lang"))) {
                counts.merge(value, 1, Integer::sum);
            }
        }
        Element counters = answer.createElementNS(QUERY, "q:counters");
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            Element counter = answer.createElementNS(QUERY, "q:counter");
            counter.appendChild(element(QUERY, "q:name", name));
            counter.appendChild(element(QUERY, "q:value", count.getKey()));
            counter.appendChild(element(QUERY, "q:count", String.valueOf(count.getValue())));
            counters.appendChild(counter);
        }
        return counters;
    }

    /** The stored uifields or commerceitems of the asset type in field "name", only the ids kept if any are given. */
    Element typed(String root, String name, List<String> keep) {
        String type = require("name");
        Element typed = answer.createElementNS(QUERY, "q:" + root);
        for (Element set : children(repository, root)) {
            for (Element e : set.getAttribute("name").equals(type) ? children(set, name) : List.<Element>of()) {
                if (keep.isEmpty() || keep.contains(e.getAttribute("id"))) {
                    typed.appendChild(answer.importNode(e, true));
                }
            }
        }
        return typed;
    }
}
