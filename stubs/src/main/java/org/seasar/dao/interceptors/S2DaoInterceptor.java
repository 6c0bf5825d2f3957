// Stand-in for S2Dao's DAO interceptor (org.seasar.dao.interceptors.S2DaoInterceptor): runs a DAO interface
// method as SQL, from the file <DaoInterface>_<method>.sql beside the interface or generated from the entity.
package org.seasar.dao.interceptors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.dao.impl.BeanMeta;
import org.seasar.dao.impl.EntitySql;
import org.seasar.dao.impl.JdbcValues;
import org.seasar.dao.impl.SqlScanner;
import org.seasar.dao.impl.SqlTemplate;
import org.seasar.dao.pager.DefaultPagerCondition;
import org.seasar.framework.log.Logger;

/**
 * invoke resolves the DAO interface and caches a DaoMethod for each interface and method, holding
 * its parsed SQL file or generated-statement kind, its argument names and its row type, then opens
 * one connection per call. With a template, the arguments become the OGNL root under argN and
 * under their names. The bound SQL runs as a query when SqlScanner finds a row-reading first
 * keyword; otherwise it runs as an update, and updateResult converts the count to the return type.
 * Without a template, EntitySql builds the statement for the single entity argument, cached by
 * kind and class together with the table description. Query rows go through RowMapper, and a
 * DefaultPagerCondition argument is paged through COUNT(*) with LIMIT/OFFSET, or in Java.
 */
public class S2DaoInterceptor implements MethodInterceptor {

    private static final Logger logger = Logger.getLogger(S2DaoInterceptor.class);

    private DataSource dataSource;

    private final Map<String, DaoMethod> methods = new ConcurrentHashMap<String, DaoMethod>();

    /** Lower-case table name → the table as the database describes it. */
    private final Map<String, EntitySql.Table> tables = new ConcurrentHashMap<String, EntitySql.Table>();

    /** "KIND:bean class" → generated statement. */
    private final Map<String, EntitySql> generated = new ConcurrentHashMap<String, EntitySql>();

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** What a DAO method needs, worked out once: its interface, bean, argument names and SQL file. */
    private static final class DaoMethod {
        Class<?> dao;
        Method method;
        Class<?> beanClass;
        String[] argNames;
        String sqlPath;
        SqlTemplate template;
        EntitySql.Kind kind;
        /** Row type for array and List results; null for a single result. */
        Class<?> elementType;

        String label() {
            return dao.getSimpleName() + "." + method.getName();
        }
    }

    /** The statement in flight, for error messages. */
    private static final class Stmt {
        String sql;
        List<Object> values;
    }

    public Object invoke(MethodInvocation invocation) throws Throwable {
        Method method = invocation.getMethod();
        Object[] args = invocation.getArguments() == null ? new Object[0] : invocation.getArguments();
        DaoMethod dm = daoMethod(resolveDao(method, invocation.getThis()), method);
        if (dataSource == null) {
            throw new IllegalStateException("S2DaoInterceptor has no DataSource (calling " + dm.label() + ")");
        }
        if (dm.template == null) {
            checkGenerated(dm, args);
        }
        Stmt stmt = new Stmt();
        try (Connection con = dataSource.getConnection()) {
            if (dm.template == null) {
                return runGenerated(con, dm, args, stmt);
            }
            Map<String, Object> context = new HashMap<String, Object>();
            for (int i = 0; i < args.length; i++) {
                context.put("arg" + i, args[i]);
            }
            for (int i = 0; i < args.length && i < dm.argNames.length; i++) {
                context.put(dm.argNames[i], args[i]);
            }
            SqlTemplate.BoundSql bound = dm.template.evaluate(context);
            stmt.sql = bound.getSql();
            stmt.values = bound.getValues();
            if (SqlScanner.isQuery(stmt.sql)) {
                return runQuery(con, dm, args, stmt);
            }
            return updateResult(execute(con, stmt), dm.method.getReturnType());
        } catch (SQLException e) {
            throw new RuntimeException(dm.label() + " failed: " + e.getMessage() + "\n  SQL: " + stmt.sql
                    + "\n  values: " + stmt.values, e);
        }
    }

    // ---------------------------------------------------------------- method metadata

    /** The DAO interface: the method's declaring interface, or the proxy's @S2Dao interface that extends it. */
    private static Class<?> resolveDao(Method method, Object self) {
        Class<?> declaring = method.getDeclaringClass();
        if (declaring.isAnnotationPresent(S2Dao.class) || self == null) {
            return declaring;
        }
        for (Class<?> c = self.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.isAnnotationPresent(S2Dao.class) && declaring.isAssignableFrom(i)) {
                    return i;
                }
            }
        }
        return declaring;
    }

    private DaoMethod daoMethod(Class<?> dao, Method method) {
        String key = dao.getName() + "#" + method.toGenericString();
        DaoMethod dm = methods.get(key);
        if (dm != null) {
            return dm;
        }
        dm = new DaoMethod();
        dm.dao = dao;
        dm.method = method;
        S2Dao s2dao = dao.getAnnotation(S2Dao.class);
        if (s2dao == null) {
            throw new IllegalStateException(dao.getName() + " has no @S2Dao(bean=...) annotation");
        }
        dm.beanClass = s2dao.bean();
        dm.argNames = argNames(method);
        String pkg = dao.getPackage() != null ? dao.getPackage().getName()
                : dao.getName().substring(0, Math.max(0, dao.getName().lastIndexOf('.')));
        // S2Dao also looks for a file whose name carries the database's suffix (such as _oracle)
        // and for SQL given by the @Sql annotation, but this stub reads only this one resource
        // name.
        dm.sqlPath = (pkg.isEmpty() ? "" : pkg.replace('.', '/') + "/") + dao.getSimpleName() + "_"
                + method.getName() + ".sql";
        String text;
        try {
            text = readResource(dao, dm.sqlPath);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dm.sqlPath, e);
        }
        if (text != null) {
            dm.template = SqlTemplate.parse(dm.sqlPath, text);
        } else {
            dm.kind = EntitySql.Kind.ofMethodName(method.getName());
        }
        dm.elementType = elementType(method, dm.beanClass);
        methods.put(key, dm);
        return dm;
    }

    /** {@code @Arguments} names; without them the compiled parameter names, else arg0, arg1... (argN always works too). */
    private static String[] argNames(Method method) {
        Arguments arguments = method.getAnnotation(Arguments.class);
        if (arguments != null) {
            return arguments.value();
        }
        Parameter[] params = method.getParameters();
        String[] names = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            names[i] = params[i].isNamePresent() ? params[i].getName() : "arg" + i;
        }
        return names;
    }

    private static String readResource(Class<?> dao, String path) throws IOException {
        ClassLoader loader = dao.getClassLoader() != null ? dao.getClassLoader() : ClassLoader.getSystemClassLoader();
        URL url = loader.getResource(path);
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            return text.startsWith("\uFEFF") ? text.substring(1) : text;
        }
    }

    /** The row type of an array or collection result (generic argument, else the DAO's bean); null otherwise. */
    private static Class<?> elementType(Method method, Class<?> beanClass) {
        Class<?> rt = method.getReturnType();
        if (rt.isArray() && rt != byte[].class) {
            return rt.getComponentType();
        }
        if (Collection.class.isAssignableFrom(rt) || rt == Iterable.class) {
            Type generic = method.getGenericReturnType();
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return beanClass;
        }
        return null;
    }

    // ---------------------------------------------------------------- generated SQL

    /** Without an SQL file, the method must be an insert/update/delete taking one entity. */
    private static void checkGenerated(DaoMethod dm, Object[] args) {
        boolean beanArgument = args.length == 1 && dm.method.getParameterTypes().length == 1
                && JdbcValues.isBeanType(args[0] != null ? args[0].getClass() : dm.method.getParameterTypes()[0]);
        // S2Dao also generates SELECT statements for methods that have no SQL file, but this stub
        // throws whenever Kind.ofMethodName gives no kind or the method does not take a single
        // entity argument.
        if (dm.kind == null || !beanArgument) {
            throw new IllegalStateException("no SQL file " + dm.sqlPath + " on the class path for " + dm.dao.getName()
                    + "." + dm.method.getName() + (dm.kind == null ? ""
                            : " (SQL is generated only for one entity argument)"));
        }
        if (args[0] == null) {
            throw new IllegalArgumentException(dm.label() + ": the entity argument is null");
        }
    }

    private Object runGenerated(Connection con, DaoMethod dm, Object[] args, Stmt stmt) throws SQLException {
        Object bean = args[0];
        EntitySql entitySql = generatedSql(con, dm, bean.getClass());
        stmt.sql = entitySql.getSql();
        stmt.values = entitySql.values(bean);
        return updateResult(execute(con, stmt), dm.method.getReturnType());
    }

    private EntitySql generatedSql(Connection con, DaoMethod dm, Class<?> beanClass) throws SQLException {
        String key = dm.kind + ":" + beanClass.getName() + ":" + dm.beanClass.getName();
        EntitySql sql = generated.get(key);
        if (sql == null) {
            String tableName = BeanMeta.findTable(beanClass);
            if (tableName == null) {
                tableName = BeanMeta.findTable(dm.beanClass);
            }
            if (tableName == null) {
                tableName = dm.beanClass.getSimpleName();
            }
            EntitySql.Table table = table(con, tableName);
            String quote = con.getMetaData().getIdentifierQuoteString();
            sql = EntitySql.build(dm.kind, table, BeanMeta.of(beanClass), quote);
            generated.put(key, sql);
        }
        return sql;
    }

    private EntitySql.Table table(Connection con, String name) throws SQLException {
        String key = name.toLowerCase(Locale.ROOT);
        EntitySql.Table table = tables.get(key);
        if (table == null) {
            table = EntitySql.readTable(con, name);
            if (table == null) {
                throw new IllegalStateException("table " + name + " not found in database " + con.getCatalog());
            }
            tables.put(key, table);
        }
        return table;
    }

    // ---------------------------------------------------------------- running statements

    private static int execute(Connection con, Stmt stmt) throws SQLException {
        debug(stmt);
        try (PreparedStatement ps = con.prepareStatement(stmt.sql)) {
            JdbcValues.bindAll(ps, stmt.values);
            return ps.executeUpdate();
        }
    }

    private static void debug(Stmt stmt) {
        if (logger.isDebugEnabled()) {
            logger.debug(stmt.sql + " " + stmt.values);
        }
    }

    private static Object updateResult(int count, Class<?> type) {
        if (type == void.class || type == Void.class) {
            return null;
        }
        if (type == boolean.class || type == Boolean.class) {
            return count > 0;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Object.class) {
            return type == Object.class ? Integer.valueOf(count) : JdbcValues.convert(count, type);
        }
        return null;
    }

    private Object runQuery(Connection con, DaoMethod dm, Object[] args, Stmt stmt) throws SQLException {
        Class<?> rt = dm.method.getReturnType();
        DefaultPagerCondition pager = null;
        if (dm.elementType != null) {
            for (Object arg : args) {
                if (arg instanceof DefaultPagerCondition) {
                    pager = (DefaultPagerCondition) arg;
                    break;
                }
            }
        }
        // rows before skip and from skip + take on are read but not returned (paging in Java)
        int skip = 0;
        int take = Integer.MAX_VALUE;
        // true: the pager's count is the number of rows the statement returns
        boolean countRows = pager != null;
        if (pager != null && pager.getLimit() >= 0 && !SqlScanner.hasTopLevelKeyword(stmt.sql, "LIMIT")) {
            Integer total = count(con, stmt);
            if (total != null) {
                pager.setCount(total);
                countRows = false;
                stmt.sql = stmt.sql + "\nLIMIT ? OFFSET ?";
                List<Object> values = new ArrayList<Object>(stmt.values);
                values.add(pager.getLimit());
                values.add(Math.max(0, pager.getOffset()));
                stmt.values = values;
            } else {
                skip = Math.max(0, pager.getOffset());
                take = pager.getLimit();
            }
        }
        debug(stmt);
        try (PreparedStatement ps = con.prepareStatement(stmt.sql)) {
            JdbcValues.bindAll(ps, stmt.values);
            try (ResultSet rs = ps.executeQuery()) {
                if (rt == void.class) {
                    return null;
                }
                if (dm.elementType != null) {
                    List<Object> rows = new ArrayList<Object>();
                    RowMapper mapper = new RowMapper(rs, dm.elementType);
                    int index = 0;
                    while (rs.next()) {
                        if (index >= skip && index - skip < take) {
                            rows.add(mapper.map(rs));
                        } else if (!countRows) {
                            break;
                        }
                        index++;
                    }
                    if (countRows) {
                        pager.setCount(index);
                    }
                    if (rt.isArray()) {
                        Object array = Array.newInstance(dm.elementType, rows.size());
                        for (int i = 0; i < rows.size(); i++) {
                            Array.set(array, i, rows.get(i));
                        }
                        return array;
                    }
                    if (Set.class.isAssignableFrom(rt)) {
                        return new java.util.LinkedHashSet<Object>(rows);
                    }
                    return rows;
                }
                if (!rs.next()) {
                    return JdbcValues.convert(null, rt);
                }
                return new RowMapper(rs, rt).map(rs);
            }
        }
    }

    /**
     * The number of rows the statement returns, from SELECT COUNT(*) over it; null when the database
     * cannot take the statement as a derived table (e.g. two result columns of the same name).
     */
    private static Integer count(Connection con, Stmt stmt) {
        Stmt count = new Stmt();
        count.sql = "SELECT COUNT(*) FROM (\n" + stmt.sql + "\n) s";
        count.values = stmt.values;
        debug(count);
        try (PreparedStatement ps = con.prepareStatement(count.sql)) {
            JdbcValues.bindAll(ps, count.values);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getInt(1) : 0;
            }
        } catch (SQLException e) {
            logger.debug("counting in Java instead: " + e.getMessage());
            return null;
        }
    }

    /** Maps rows to a simple value (first column) or to a bean (columns to properties). */
    private static final class RowMapper {
        final Class<?> type;
        final boolean simple;
        final String[] labels;
        final BeanMeta.Property[] properties;
        Constructor<?> constructor;

        RowMapper(ResultSet rs, Class<?> type) throws SQLException {
            this.type = type;
            this.simple = JdbcValues.isSimpleType(type) || type == Object.class;
            if (simple) {
                labels = null;
                properties = null;
                return;
            }
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            labels = new String[n];
            properties = new BeanMeta.Property[n];
            BeanMeta meta = BeanMeta.of(type);
            Set<BeanMeta.Property> used = new HashSet<BeanMeta.Property>();
            for (int i = 0; i < n; i++) {
                labels[i] = md.getColumnLabel(i + 1);
                BeanMeta.Property p = meta.getWritableForColumn(labels[i]);
                if (p != null && used.add(p)) {
                    properties[i] = p;
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(type.getName() + " has no constructor without arguments", e);
            }
        }

        Object map(ResultSet rs) throws SQLException {
            if (simple) {
                return type == Object.class ? rs.getObject(1) : JdbcValues.read(rs, 1, type);
            }
            Object bean;
            try {
                bean = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            for (int i = 0; i < properties.length; i++) {
                BeanMeta.Property p = properties[i];
                if (p == null) {
                    continue;
                }
                Object value;
                try {
                    value = JdbcValues.read(rs, i + 1, p.getWriteType());
                } catch (IllegalArgumentException e) {
                    throw new IllegalStateException("column " + labels[i] + " does not fit " + type.getName() + "."
                            + p.getName() + ": " + e.getMessage(), e);
                }
                p.setValue(bean, value);
            }
            return bean;
        }
    }
}
