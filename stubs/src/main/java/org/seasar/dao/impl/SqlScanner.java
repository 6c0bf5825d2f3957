// Stand-in for part of S2Dao's SQL handling: finds an SQL statement's keywords outside quotes, comments and parentheses.
package org.seasar.dao.impl;

import java.util.Locale;

/**
 * Scans SQL text by hand: firstKeyword skips whitespace, open parentheses and comments and returns
 * the first word in upper case, isQuery tests that word against the row-reading keywords, and
 * hasTopLevelKeyword tracks quotes, comments and parenthesis depth to find a word outside them.
 */
public final class SqlScanner {

    private SqlScanner() {
    }

    /** The statement's first word in upper case (comments, whitespace and open parentheses skipped); "" if none. */
    public static String firstKeyword(String sql) {
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c) || c == '(') {
                i++;
            } else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
                int end = sql.indexOf("*/", i + 2);
                i = end < 0 ? n : end + 2;
            } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-' || c == '#') {
                int end = sql.indexOf('\n', i);
                i = end < 0 ? n : end + 1;
            } else {
                break;
            }
        }
        int start = i;
        while (i < n && Character.isLetter(sql.charAt(i))) {
            i++;
        }
        return sql.substring(start, i).toUpperCase(Locale.ROOT);
    }

    /** True when the statement reads rows: it starts with SELECT, WITH, SHOW, DESC(RIBE), EXPLAIN or VALUES. */
    public static boolean isQuery(String sql) {
        String kw = firstKeyword(sql);
        return kw.equals("SELECT") || kw.equals("WITH") || kw.equals("SHOW") || kw.equals("DESC")
                || kw.equals("DESCRIBE") || kw.equals("EXPLAIN") || kw.equals("VALUES");
    }

    /** True when {@code keyword} occurs as a word at parenthesis depth 0, outside quotes and comments. */
    public static boolean hasTopLevelKeyword(String sql, String keyword) {
        String kw = keyword.toUpperCase(Locale.ROOT);
        int depth = 0;
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '`') {
                i = skipQuoted(sql, i);
            } else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
                int end = sql.indexOf("*/", i + 2);
                i = end < 0 ? n : end + 2;
            } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
                int end = sql.indexOf('\n', i);
                i = end < 0 ? n : end + 1;
            } else if (c == '(') {
                depth++;
                i++;
            } else if (c == ')') {
                depth--;
                i++;
            } else if (SqlTemplate.isIdentifierChar(c)) {
                int start = i;
                while (i < n && SqlTemplate.isIdentifierChar(sql.charAt(i))) {
                    i++;
                }
                if (depth == 0 && sql.substring(start, i).equalsIgnoreCase(kw)) {
                    return true;
                }
            } else {
                i++;
            }
        }
        return false;
    }

    private static int skipQuoted(String sql, int start) {
        char q = sql.charAt(start);
        int i = start + 1;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\\' && q != '`') {
                i += 2;
            } else if (c == q) {
                if (i + 1 < sql.length() && sql.charAt(i + 1) == q) {
                    i += 2;
                } else {
                    return i + 1;
                }
            } else {
                i++;
            }
        }
        return sql.length();
    }
}
