// Stand-in for S2Dao's 2-way SQL parser:
// turns an SQL file with /*bind*/, /*$embed*/, /*IF*/, -- ELSE, /*BEGIN*/ and /*END*/ comments into
// SQL text with '?' parameters, evaluating the comments' OGNL expressions against the arguments.
package org.seasar.dao.impl;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ognl.Ognl;
import ognl.OgnlException;
import ognl.OgnlOps;

/**
 * parse hands the text to Parser, which turns bind, embed, IF, BEGIN, END and -- ELSE comments
 * into a tree of nodes, using a stack of open IF and BEGIN blocks to decide where each node goes.
 * evaluate then applies the nodes to a Ctx whose root is the argument map, appending text and '?'
 * markers along with their values. Each IF and BEGIN collects its output in a child Ctx before
 * merging it into its parent. OGNL parses each expression once at parse time and evaluates it on
 * every call.
 */
public final class SqlTemplate {

    /** SQL text with '?' parameters and the values they take, in order. */
    public static final class BoundSql {
        private final String sql;
        private final List<Object> values;

        public BoundSql(String sql, List<Object> values) {
            this.sql = sql;
            this.values = values;
        }

        public String getSql() {
            return sql;
        }

        public List<Object> getValues() {
            return values;
        }

        @Override
        public String toString() {
            return sql + " " + values;
        }
    }

    private interface Node {
        void apply(Ctx ctx);
    }

    private final String name;

    private final List<Node> nodes;

    private SqlTemplate(String name, List<Node> nodes) {
        this.name = name;
        this.nodes = nodes;
    }

    /** Parses SQL text; {@code name} (e.g. the file) appears in error messages. */
    public static SqlTemplate parse(String name, String sql) {
        return new Parser(name, sql).parse();
    }

    /** Evaluates the template with the names in {@code args} as the root of every expression. */
    public BoundSql evaluate(Map<String, Object> args) {
        Ctx ctx = new Ctx(null, this, args);
        for (Node n : nodes) {
            n.apply(ctx);
        }
        return new BoundSql(trimEnd(ctx.sql.toString()), ctx.values);
    }

    /** Drops trailing whitespace and semicolons. */
    private static String trimEnd(String sql) {
        int end = sql.length();
        while (end > 0 && (Character.isWhitespace(sql.charAt(end - 1)) || sql.charAt(end - 1) == ';')) {
            end--;
        }
        int start = 0;
        while (start < end && Character.isWhitespace(sql.charAt(start))) {
            start++;
        }
        return sql.substring(start, end);
    }

    // ---------------------------------------------------------------- evaluation

    private static final class Ctx {
        final Ctx parent;
        final SqlTemplate template;
        final Map<String, Object> root;
        final StringBuilder sql = new StringBuilder();
        final List<Object> values = new ArrayList<Object>();
        /** Set when an IF inside produced its then- or else-part (what a BEGIN waits for). */
        boolean enabled;

        Ctx(Ctx parent, SqlTemplate template, Map<String, Object> root) {
            this.parent = parent;
            this.template = template;
            this.root = root;
        }

        Ctx child() {
            return new Ctx(this, template, root);
        }

        void addAll(Ctx child) {
            sql.append(child.sql);
            values.addAll(child.values);
        }

        Object eval(Object tree, String expr) {
            try {
                return Ognl.getValue(tree, Ognl.createDefaultContext(root), root);
            } catch (OgnlException e) {
                throw new IllegalStateException("cannot evaluate /*" + expr + "*/ in " + template.name + ": " + e, e);
            }
        }

        /** True when the SQL written before this point ends with WHERE, HAVING or an open parenthesis. */
        boolean followsWhereOrParen() {
            for (Ctx c = this; c != null; c = c.parent) {
                String text = c.sql.toString().trim();
                if (text.isEmpty()) {
                    continue;
                }
                if (text.endsWith("(")) {
                    return true;
                }
                String upper = text.toUpperCase(Locale.ROOT);
                for (String kw : new String[] { "WHERE", "HAVING" }) {
                    if (upper.endsWith(kw)) {
                        int before = upper.length() - kw.length() - 1;
                        return before < 0 || !isIdentifierChar(upper.charAt(before));
                    }
                }
                return false;
            }
            return false;
        }
    }

    private static final class TextNode implements Node {
        final String text;

        TextNode(String text) {
            this.text = text;
        }

        public void apply(Ctx ctx) {
            ctx.sql.append(text);
        }
    }

    private static final class BindNode implements Node {
        final String expr;
        final Object tree;

        BindNode(String expr, Object tree) {
            this.expr = expr;
            this.tree = tree;
        }

        public void apply(Ctx ctx) {
            Object value = ctx.eval(tree, expr);
            if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
                int n = Array.getLength(value);
                List<Object> list = new ArrayList<Object>(n);
                for (int i = 0; i < n; i++) {
                    list.add(Array.get(value, i));
                }
                bindList(ctx, list);
            } else if (value instanceof Collection) {
                bindList(ctx, (Collection<?>) value);
            } else {
                ctx.sql.append('?');
                ctx.values.add(value);
            }
        }

        private static void bindList(Ctx ctx, Collection<?> items) {
            if (items.isEmpty()) {
                ctx.sql.append("(NULL)");
                return;
            }
            ctx.sql.append('(');
            boolean first = true;
            for (Object item : items) {
                ctx.sql.append(first ? "?" : ", ?");
                ctx.values.add(item);
                first = false;
            }
            ctx.sql.append(')');
        }
    }

    private static final class EmbedNode implements Node {
        final String expr;
        final Object tree;

        EmbedNode(String expr, Object tree) {
            this.expr = expr;
            this.tree = tree;
        }

        public void apply(Ctx ctx) {
            Object value = ctx.eval(tree, expr);
            if (value != null) {
                ctx.sql.append(value);
            }
        }
    }

    private static final Pattern LEADING_AND_OR = Pattern.compile("^(\\s*)(AND|OR)(?=[\\s(]|$)",
            Pattern.CASE_INSENSITIVE);

    private static final class IfNode implements Node {
        final String expr;
        final Object tree;
        final List<Node> thenPart = new ArrayList<Node>();
        List<Node> elsePart;

        IfNode(String expr, Object tree) {
            this.expr = expr;
            this.tree = tree;
        }

        public void apply(Ctx ctx) {
            Object value = ctx.eval(tree, expr);
            boolean test = value instanceof Boolean ? (Boolean) value : value != null && OgnlOps.booleanValue(value);
            List<Node> part = test ? thenPart : elsePart;
            if (part == null) {
                return;
            }
            Ctx sub = ctx.child();
            for (Node n : part) {
                n.apply(sub);
            }
            Matcher m = LEADING_AND_OR.matcher(sub.sql);
            if (m.find() && ctx.followsWhereOrParen()) {
                sub.sql.delete(m.start(2), m.end(2));
            }
            ctx.addAll(sub);
            ctx.enabled = true;
        }
    }

    private static final class BeginNode implements Node {
        final List<Node> children = new ArrayList<Node>();

        public void apply(Ctx ctx) {
            Ctx sub = ctx.child();
            for (Node n : children) {
                n.apply(sub);
            }
            if (sub.enabled) {
                ctx.addAll(sub);
                ctx.enabled = true;
            }
        }
    }

    static boolean isIdentifierChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }

    // ---------------------------------------------------------------- parsing

    private static final class Parser {
        final String name;
        final String s;
        final List<Node> root = new ArrayList<Node>();
        /** Open IF and BEGIN nodes, innermost first. */
        final Deque<Node> open = new ArrayDeque<Node>();
        final StringBuilder text = new StringBuilder();
        int pos;

        Parser(String name, String s) {
            this.name = name;
            this.s = s;
        }

        List<Node> current() {
            Node top = open.peek();
            if (top == null) {
                return root;
            }
            if (top instanceof BeginNode) {
                return ((BeginNode) top).children;
            }
            IfNode ifNode = (IfNode) top;
            return ifNode.elsePart != null ? ifNode.elsePart : ifNode.thenPart;
        }

        void flush() {
            if (text.length() > 0) {
                current().add(new TextNode(text.toString()));
                text.setLength(0);
            }
        }

        SqlTemplate parse() {
            int n = s.length();
            while (pos < n) {
                char c = s.charAt(pos);
                if (c == '\'' || c == '"' || c == '`') {
                    int end = skipQuoted(pos);
                    text.append(s, pos, end);
                    pos = end;
                } else if (c == '-' && pos + 1 < n && s.charAt(pos + 1) == '-') {
                    lineComment();
                } else if (c == '/' && pos + 1 < n && s.charAt(pos + 1) == '*') {
                    blockComment();
                } else {
                    text.append(c);
                    pos++;
                }
            }
            flush();
            if (!open.isEmpty()) {
                throw new IllegalStateException(name + ": /*" + (open.peek() instanceof IfNode ? "IF" : "BEGIN")
                        + "*/ without /*END*/");
            }
            return new SqlTemplate(name, root);
        }

        /** Index just after the quoted text starting at {@code start} ('' and backslash escapes). */
        int skipQuoted(int start) {
            char q = s.charAt(start);
            int i = start + 1;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (c == '\\' && q != '`') {
                    i += 2;
                } else if (c == q) {
                    if (i + 1 < s.length() && s.charAt(i + 1) == q) {
                        i += 2;
                    } else {
                        return i + 1;
                    }
                } else {
                    i++;
                }
            }
            throw new IllegalStateException(name + ": unterminated quote starting at offset " + start);
        }

        void lineComment() {
            int end = s.indexOf('\n', pos);
            if (end < 0) {
                end = s.length();
            }
            String line = s.substring(pos, end);
            String content = line.substring(2).trim();
            if ("ELSE".equalsIgnoreCase(content) && open.peek() instanceof IfNode
                    && ((IfNode) open.peek()).elsePart == null) {
                flush();
                ((IfNode) open.peek()).elsePart = new ArrayList<Node>();
            } else {
                text.append(line);
            }
            pos = end;
        }

        void blockComment() {
            int close = s.indexOf("*/", pos + 2);
            if (close < 0) {
                throw new IllegalStateException(name + ": unterminated comment at offset " + pos);
            }
            String content = s.substring(pos + 2, close);
            int after = close + 2;
            if (content.isEmpty() || Character.isWhitespace(content.charAt(0)) || content.startsWith("+")
                    || content.startsWith("!") || content.startsWith("*")) {
                text.append(s, pos, after);
                pos = after;
                return;
            }
            flush();
            pos = after;
            String trimmed = content.trim();
            if (trimmed.startsWith("IF") && trimmed.length() > 2 && Character.isWhitespace(trimmed.charAt(2))) {
                String expr = trimmed.substring(3).trim();
                IfNode node = new IfNode(expr, parseExpression(expr));
                current().add(node);
                open.push(node);
            } else if (trimmed.equals("BEGIN")) {
                BeginNode node = new BeginNode();
                current().add(node);
                open.push(node);
            } else if (trimmed.equals("END")) {
                if (open.isEmpty()) {
                    throw new IllegalStateException(name + ": /*END*/ without /*IF*/ or /*BEGIN*/");
                }
                open.pop();
            } else if (trimmed.startsWith("$")) {
                String expr = trimmed.substring(1).trim();
                current().add(new EmbedNode(expr, parseExpression(expr)));
                skipDummyLiteral();
            } else {
                current().add(new BindNode(trimmed, parseExpression(trimmed)));
                skipDummyLiteral();
            }
        }

        Object parseExpression(String expr) {
            try {
                return Ognl.parseExpression(expr);
            } catch (OgnlException e) {
                throw new IllegalStateException(name + ": cannot parse expression /*" + expr + "*/: " + e, e);
            }
        }

        /** Drops the test value written right after a bind comment: 'text', (list), a number or a word. */
        void skipDummyLiteral() {
            int n = s.length();
            if (pos >= n) {
                return;
            }
            char c = s.charAt(pos);
            if (c == '\'') {
                pos = skipQuoted(pos);
            } else if (c == '(') {
                int depth = 0;
                int i = pos;
                while (i < n) {
                    char d = s.charAt(i);
                    if (d == '\'' || d == '"' || d == '`') {
                        i = skipQuoted(i);
                        continue;
                    }
                    if (d == '(') {
                        depth++;
                    } else if (d == ')') {
                        depth--;
                        if (depth == 0) {
                            i++;
                            break;
                        }
                    }
                    i++;
                }
                pos = i;
            } else {
                int i = pos;
                while (i < n) {
                    char d = s.charAt(i);
                    if (Character.isWhitespace(d) || "(),;'\"`".indexOf(d) >= 0
                            || d == '/' && i + 1 < n && s.charAt(i + 1) == '*'
                            || d == '-' && i + 1 < n && s.charAt(i + 1) == '-' && i > pos) {
                        break;
                    }
                    i++;
                }
                pos = i;
            }
        }
    }
}
