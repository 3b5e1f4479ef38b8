/*
 * Part of the stand-in for the fleet backend the app talks to (its REST API under /fleet/api/),
 * which can't be had here: reads the multipart request bodies the app sends with OkHttp (report
 * and feedback uploads with their files).
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of one multipart body (multipart/form-data or multipart/mixed), in request order.
 */
final class MultipartForm {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_PARAMETER = Pattern.compile("(\\w+)=(\"([^\"]*)\"|[^;\\s]+)");
    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * One part: its name and file name from Content-Disposition (null when absent), its content type
     * and its bytes.
     */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    final List<Part> parts;

    private MultipartForm(List<Part> parts) {
        this.parts = Collections.unmodifiableList(parts);
    }

    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    /**
     * The first part of that name, or null.
     */
    Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    /**
     * Splits the body at the boundary named in the content type.
     *
     * @throws IllegalArgumentException when the content type names no boundary or the body is not
     *                                  framed by it
     */
    static MultipartForm parse(String contentType, byte[] body) {
        Matcher boundaryMatcher = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!boundaryMatcher.find()) {
            throw new IllegalArgumentException("The multipart content type names no boundary.");
        }
        String boundary = boundaryMatcher.group(2) != null ? boundaryMatcher.group(2) : boundaryMatcher.group(1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII);

        List<Part> parts = new ArrayList<>();
        int position = indexOf(body, delimiter, 0);
        if (position < 0) {
            throw new IllegalArgumentException("The body holds no multipart boundary.");
        }
        position += delimiter.length;
        while (true) {
            if (startsWith(body, position, "--")) {
                return new MultipartForm(parts);
            }
            // Linear whitespace after a boundary, which the multipart format allows before the
            // line end, makes this stub throw instead of skipping it.
            if (!startsWith(body, position, "\r\n")) {
                throw new IllegalArgumentException("A multipart boundary is not followed by a line end.");
            }
            int headerStart = position + 2;
            int headerEnd = indexOf(body, HEADER_END, headerStart);
            // A part without headers starts its content right after the boundary line.
            boolean noHeaders = startsWith(body, headerStart, "\r\n");
            if (headerEnd < 0 && !noHeaders) {
                throw new IllegalArgumentException("A multipart part has no end of headers.");
            }
            String headers = noHeaders ? "" : new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int contentStart = noHeaders ? headerStart + 2 : headerEnd + HEADER_END.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                throw new IllegalArgumentException("A multipart part is not closed by a boundary.");
            }
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            parts.add(part(headers, content));
            position = contentEnd + nextDelimiter.length;
        }
    }

    private static Part part(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        // A part without a Content-Type header keeps null here, whereas the multipart format
        // treats such a part as text/plain with the US-ASCII charset.
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String headerName = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (headerName.equals("content-type")) {
                contentType = value;
            } else if (headerName.equals("content-disposition")) {
                Matcher parameter = DISPOSITION_PARAMETER.matcher(value);
                while (parameter.find()) {
                    // Quoted values are taken as they stand, so backslash escapes inside the
                    // quotes are kept rather than undone as the quoted-string rules of the format
                    // would, and a value with an escaped quote is cut at that quote.
                    String parameterValue = parameter.group(3) != null ? parameter.group(3) : parameter.group(2);
                    if (parameter.group(1).equalsIgnoreCase("name")) {
                        name = parameterValue;
                    } else if (parameter.group(1).equalsIgnoreCase("filename")) {
                        fileName = parameterValue;
                    }
                }
            }
        }
        return new Part(name, fileName, contentType, content);
    }

    private static boolean startsWith(byte[] data, int offset, String prefix) {
        byte[] pattern = prefix.getBytes(StandardCharsets.US_ASCII);
        if (offset + pattern.length > data.length) {
            return false;
        }
        for (int index = 0; index < pattern.length; index++) {
            if (data[offset + index] != pattern[index]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int start = from; start <= data.length - pattern.length; start++) {
            for (int index = 0; index < pattern.length; index++) {
                if (data[start + index] != pattern[index]) {
                    continue outer;
                }
            }
            return start;
        }
        return -1;
    }
}
