// Stand-in for S2Dao's JDBC value handling: binds Java values to statements and converts column values back.
package org.seasar.dao.impl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that carry values between Java and JDBC: isSimpleType and isBeanType sort
 * argument types, bind and bindAll set PreparedStatement parameters by the value's class, and read
 * fetches a column and hands it to convert, which coerces numbers, booleans, characters, strings,
 * dates and enums and throws IllegalArgumentException for any other pairing.
 */
public final class JdbcValues {

    private JdbcValues() {
    }

    /** True for values that bind as one parameter and come back from one column (not beans). */
    public static boolean isSimpleType(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || java.util.Date.class.isAssignableFrom(type)
                || Calendar.class.isAssignableFrom(type) || type == byte[].class || type.isEnum()
                || CharSequence.class.isAssignableFrom(type);
    }

    /** True for an argument that generated SQL can read as an entity. */
    public static boolean isBeanType(Class<?> type) {
        return !isSimpleType(type) && !type.isArray() && !Collection.class.isAssignableFrom(type)
                && !Map.class.isAssignableFrom(type) && type != Object.class;
    }

    /** Binds the values in order, starting at parameter 1. */
    public static void bindAll(PreparedStatement ps, List<Object> values) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            bind(ps, i + 1, values.get(i));
        }
    }

    public static void bind(PreparedStatement ps, int index, Object value) throws SQLException {
        if (value == null) {
            ps.setNull(index, Types.VARCHAR);
        } else if (value instanceof Enum) {
            ps.setString(index, ((Enum<?>) value).name());
        } else if (value instanceof Character || value instanceof CharSequence && !(value instanceof String)) {
            ps.setString(index, value.toString());
        } else if (value instanceof Boolean) {
            ps.setBoolean(index, (Boolean) value);
        } else if (value instanceof java.sql.Timestamp || value instanceof java.sql.Date
                || value instanceof java.sql.Time) {
            ps.setObject(index, value);
        } else if (value instanceof java.util.Date) {
            ps.setTimestamp(index, new Timestamp(((java.util.Date) value).getTime()));
        } else if (value instanceof Calendar) {
            ps.setTimestamp(index, new Timestamp(((Calendar) value).getTimeInMillis()));
        } else if (value instanceof BigInteger) {
            ps.setBigDecimal(index, new BigDecimal((BigInteger) value));
        } else {
            ps.setObject(index, value);
        }
    }

    /** Reads column {@code column} of the current row as {@code type}. */
    public static Object read(ResultSet rs, int column, Class<?> type) throws SQLException {
        if (type == String.class || type == CharSequence.class) {
            String s = rs.getString(column);
            if (s != null && s.endsWith(".0") && rs.getMetaData().getColumnType(column) == Types.TIMESTAMP
                    && rs.getMetaData().getScale(column) == 0) {
                // a DATETIME without fractional seconds reads as the server writes it (the driver adds ".0")
                s = s.substring(0, s.length() - 2);
            }
            return s;
        }
        if (type == byte[].class) {
            return rs.getBytes(column);
        }
        if (java.util.Date.class.isAssignableFrom(type) || Calendar.class.isAssignableFrom(type)) {
            Object value = rs.getObject(column);
            if (value instanceof String || value instanceof Number) {
                return convert(value, type);
            }
            return convert(value == null ? null : rs.getTimestamp(column), type);
        }
        return convert(rs.getObject(column), type);
    }

    /** Converts a value (from a column, or null) to {@code type}; null gives the primitive's zero. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return type.isPrimitive() ? primitiveZero(type) : null;
        }
        if (!type.isPrimitive() && type.isInstance(value) && !(value instanceof java.util.Date)) {
            return value;
        }
        if (type == int.class || type == Integer.class) {
            return toNumber(value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return toNumber(value).longValue();
        }
        if (type == short.class || type == Short.class) {
            return toNumber(value).shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return toNumber(value).byteValue();
        }
        if (type == double.class || type == Double.class) {
            return toNumber(value).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return toNumber(value).floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return toBoolean(value);
        }
        if (type == char.class || type == Character.class) {
            String s = value.toString();
            return s.isEmpty() ? (type.isPrimitive() ? Character.valueOf('\0') : null) : Character.valueOf(s.charAt(0));
        }
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return value instanceof byte[] ? new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8)
                    : value.toString();
        }
        if (type == BigDecimal.class) {
            return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
        }
        if (type == BigInteger.class) {
            return new BigDecimal(value.toString().trim()).toBigInteger();
        }
        if (java.util.Date.class.isAssignableFrom(type) || Calendar.class.isAssignableFrom(type)) {
            return toDate(value, type);
        }
        if (type.isEnum()) {
            if (value instanceof Number) {
                return type.getEnumConstants()[((Number) value).intValue()];
            }
            return Enum.valueOf((Class<Enum>) type, value.toString());
        }
        if (type.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("cannot convert " + value.getClass().getName() + " value '" + value
                + "' to " + type.getName());
    }

    private static Object primitiveZero(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return Character.valueOf('\0');
        }
        if (type == void.class) {
            return null;
        }
        return convert(Integer.valueOf(0), type);
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return 0;
        }
        return new BigDecimal(s);
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String s = value.toString().trim();
        return "true".equalsIgnoreCase(s) || "1".equals(s) || "y".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s);
    }

    private static Object toDate(Object value, Class<?> type) {
        long millis;
        int nanos = 0;
        if (value instanceof Timestamp) {
            millis = ((Timestamp) value).getTime();
            nanos = ((Timestamp) value).getNanos();
        } else if (value instanceof java.util.Date) {
            millis = ((java.util.Date) value).getTime();
        } else if (value instanceof Calendar) {
            millis = ((Calendar) value).getTimeInMillis();
        } else if (value instanceof Number) {
            millis = ((Number) value).longValue();
        } else {
            String s = value.toString().trim();
            if (s.length() == 10) {
                millis = java.sql.Date.valueOf(s).getTime();
            } else if (s.length() == 8 && s.charAt(2) == ':') {
                millis = java.sql.Time.valueOf(s).getTime();
            } else {
                Timestamp ts = Timestamp.valueOf(s);
                millis = ts.getTime();
                nanos = ts.getNanos();
            }
        }
        if (type == Timestamp.class) {
            Timestamp ts = new Timestamp(millis);
            if (nanos != 0) {
                ts.setNanos(nanos);
            }
            return ts;
        }
        if (type == java.sql.Date.class) {
            return new java.sql.Date(millis);
        }
        if (type == java.sql.Time.class) {
            return new java.sql.Time(millis);
        }
        if (Calendar.class.isAssignableFrom(type)) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            return c;
        }
        return new java.util.Date(millis);
    }
}
