// Stand-in for S2Dao's generated insert/update/delete: SQL built from an entity's @Bean table and the
// properties whose columns the table has.
package org.seasar.dao.impl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EntitySql {

    public enum Kind {
        INSERT, UPDATE, DELETE;

        /** The kind a DAO method's name asks for (insert/add/create, update/modify/store, delete/remove), else null. */
        public static Kind ofMethodName(String name) {
            if (hasPrefix(name, "insert") || hasPrefix(name, "add") || hasPrefix(name, "create")) {
                return INSERT;
            }
            if (hasPrefix(name, "update") || hasPrefix(name, "modify") || hasPrefix(name, "store")) {
                return UPDATE;
            }
            if (hasPrefix(name, "delete") || hasPrefix(name, "remove")) {
                return DELETE;
            }
            return null;
        }

        private static boolean hasPrefix(String name, String prefix) {
            return name.startsWith(prefix)
                    && (name.length() == prefix.length() || !Character.isLowerCase(name.charAt(prefix.length())));
        }
    }

    /** A table's name as the database spells it and its columns in order. */
    public static final class Table {
        final String name;
        final List<String> columns;

        Table(String name, List<String> columns) {
            this.name = name;
            this.columns = Collections.unmodifiableList(columns);
        }

        public String getName() {
            return name;
        }

        public List<String> getColumns() {
            return columns;
        }
    }

    private final String sql;

    private final List<BeanMeta.Property> parameters;

    private EntitySql(String sql, List<BeanMeta.Property> parameters) {
        this.sql = sql;
        this.parameters = parameters;
    }

    public String getSql() {
        return sql;
    }

    /** The values to bind, read from the bean in parameter order. */
    public List<Object> values(Object bean) {
        List<Object> values = new ArrayList<Object>(parameters.size());
        for (BeanMeta.Property p : parameters) {
            values.add(p.getValue(bean));
        }
        return values;
    }

    /** Reads a table's columns from the database metadata; null when the table does not exist. */
    public static Table readTable(Connection con, String table) throws SQLException {
        DatabaseMetaData md = con.getMetaData();
        String escape = md.getSearchStringEscape();
        String pattern = escape == null || escape.isEmpty() ? table
                : table.replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
        String catalog = con.getCatalog();
        List<String> columns = new ArrayList<String>();
        String realName = null;
        String realCatalog = null;
        try (ResultSet rs = md.getColumns(catalog, null, pattern, "%")) {
            while (rs.next()) {
                String name = rs.getString("TABLE_NAME");
                String cat = rs.getString("TABLE_CAT");
                if (!table.equalsIgnoreCase(name)) {
                    continue;
                }
                if (realName == null) {
                    realName = name;
                    realCatalog = cat;
                } else if (!realName.equals(name) || realCatalog != null && !realCatalog.equals(cat)) {
                    continue;
                }
                String column = rs.getString("COLUMN_NAME");
                if (!columns.contains(column)) {
                    columns.add(column);
                }
            }
        }
        return realName == null ? null : new Table(realName, columns);
    }

    /**
     * Builds the statement for a bean of {@code meta}'s class against {@code table}; {@code quote} is
     * the database's identifier quote ("" for none).
     */
    public static EntitySql build(Kind kind, Table table, BeanMeta meta, String quote) {
        Map<String, BeanMeta.Property> byColumn = mapColumns(table, meta);
        List<BeanMeta.Property> params = new ArrayList<BeanMeta.Property>();
        StringBuilder sql = new StringBuilder();
        String idColumn = null;
        for (String c : table.columns) {
            // Only a table column named ID, in any case, that a readable property maps is treated
            // as the key, unlike S2Dao, which takes the primary key from the database metadata or
            // an @Id annotation; if the key column has another name, UPDATE and DELETE throw just
            // below.
            if (c.equalsIgnoreCase("ID") && byColumn.containsKey(c)) {
                idColumn = c;
            }
        }
        if (kind != Kind.INSERT && idColumn == null) {
            throw new IllegalStateException("cannot generate " + kind + " for " + meta.getBeanClass().getName()
                    + ": no property maps the ID column of table " + table.name + " " + table.columns);
        }
        if (kind == Kind.INSERT) {
            if (byColumn.isEmpty()) {
                throw new IllegalStateException("cannot generate INSERT for " + meta.getBeanClass().getName()
                        + ": no property maps a column of table " + table.name + " " + table.columns);
            }
            StringBuilder marks = new StringBuilder();
            sql.append("INSERT INTO ").append(quote(table.name, quote)).append(" (");
            for (Map.Entry<String, BeanMeta.Property> e : byColumn.entrySet()) {
                if (!params.isEmpty()) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(quote(e.getKey(), quote));
                marks.append('?');
                params.add(e.getValue());
            }
            sql.append(") VALUES (").append(marks).append(')');
        } else if (kind == Kind.UPDATE) {
            sql.append("UPDATE ").append(quote(table.name, quote)).append(" SET ");
            for (Map.Entry<String, BeanMeta.Property> e : byColumn.entrySet()) {
                if (e.getKey().equals(idColumn)) {
                    continue;
                }
                if (!params.isEmpty()) {
                    sql.append(", ");
                }
                sql.append(quote(e.getKey(), quote)).append(" = ?");
                params.add(e.getValue());
            }
            if (params.isEmpty()) {
                throw new IllegalStateException("cannot generate UPDATE for " + meta.getBeanClass().getName()
                        + ": no property maps a column of table " + table.name + " besides ID");
            }
            sql.append(" WHERE ").append(quote(idColumn, quote)).append(" = ?");
            params.add(byColumn.get(idColumn));
        } else {
            sql.append("DELETE FROM ").append(quote(table.name, quote)).append(" WHERE ")
                    .append(quote(idColumn, quote)).append(" = ?");
            params.add(byColumn.get(idColumn));
        }
        return new EntitySql(sql.toString(), params);
    }

    /**
     * Table column → readable property, in table column order: a property maps the column its
     * {@code @Column} (else its name) names, compared ignoring case, else ignoring case and underscores.
     * Properties with {@code @Column} claim their columns first.
     */
    static Map<String, BeanMeta.Property> mapColumns(Table table, BeanMeta meta) {
        Map<String, BeanMeta.Property> claimed = new LinkedHashMap<String, BeanMeta.Property>();
        for (int pass = 0; pass < 2; pass++) {
            for (BeanMeta.Property p : meta.getProperties()) {
                if (!p.isReadable() || (p.getAnnotatedColumn() != null) != (pass == 0)) {
                    continue;
                }
                String column = findColumn(table.columns, p.getColumnName());
                if (column != null && !claimed.containsKey(column)) {
                    claimed.put(column, p);
                }
            }
        }
        Map<String, BeanMeta.Property> ordered = new LinkedHashMap<String, BeanMeta.Property>();
        for (String c : table.columns) {
            if (claimed.containsKey(c)) {
                ordered.put(c, claimed.get(c));
            }
        }
        return ordered;
    }

    private static String findColumn(List<String> columns, String name) {
        for (String c : columns) {
            if (c.equalsIgnoreCase(name)) {
                return c;
            }
        }
        String normalized = BeanMeta.normalize(name);
        for (String c : columns) {
            if (BeanMeta.normalize(c).equals(normalized)) {
                return c;
            }
        }
        return null;
    }

    private static String quote(String identifier, String quote) {
        if (quote == null || quote.trim().isEmpty()) {
            return identifier;
        }
        return quote + identifier.replace(quote, quote + quote) + quote;
    }
}
