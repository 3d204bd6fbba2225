/*
 * Formats response text for logging. formatJson reindents JSON by scanning it one character at a
 * time, and decodeUnicode restores characters written as unicode escapes.
 */
package com.ixrovio.publictool.utils;

/**
 * Text helpers for the HTTP log: indents JSON and turns \\uXXXX escapes back into characters.
 */
public class JsonUtil {
    private static final String INDENT = "    ";

    /**
     * Indents a JSON text, one member or element per line. Text that does not start with '{' or
     * '[' is returned as it is.
     */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        // The trimmed text is only tested and scanned; input that is not JSON is returned
        // untrimmed.
        String text = json.trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            return json;
        }
        StringBuilder sb = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                sb.append(c);
                // Inside a string every character is copied, and the one after a backslash is
                // copied with it, so an escaped quote does not end the string.
                if (c == '\\' && i + 1 < text.length()) {
                    sb.append(text.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            // Outside strings, whitespace is dropped and layout is rebuilt. For example,
            // {"a":[1,2]} gives the lines {, "a": [, 1, and 2 indented twice, then ], then }.
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                case '{':
                case '[':
                    sb.append(c);
                    level++;
                    newLine(sb, level);
                    break;
                case '}':
                case ']':
                    // An unmatched closer drives level below zero; newLine then adds no indent
                    // rather than failing.
                    level--;
                    newLine(sb, level);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c);
                    newLine(sb, level);
                    break;
                case ':':
                    sb.append(": ");
                    break;
                case ' ':
                case '\t':
                case '\n':
                case '\r':
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void newLine(StringBuilder sb, int level) {
        sb.append('\n');
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
    }

    /**
     * Replaces each \\uXXXX escape (four hex digits) with its character; anything else is kept.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // The test i + 5 < length makes sure all four digits exist before isHex reads them.
            // For example, a backslash, u and 0041 become A, while a backslash followed by
            // anything else is copied as it is.
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                // Four hex digits never exceed 0xFFFF, so the cast to char loses nothing.
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
