// Stand-in for S2Dao's entity metadata: an entity's table, its properties and the columns they map.
package org.seasar.dao.impl;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

public final class BeanMeta {

    /** One bean property: its accessors and the column its {@code @Column} names (null when none). */
    public static final class Property {
        private final String name;
        private final Method getter;
        private final Method setter;
        private final String column;

        Property(String name, Method getter, Method setter, String column) {
            this.name = name;
            this.getter = getter;
            this.setter = setter;
            this.column = column;
        }

        public String getName() {
            return name;
        }

        /** The {@code @Column} name, else null. */
        public String getAnnotatedColumn() {
            return column;
        }

        /** The column the property maps by default: its {@code @Column} name, else its own name. */
        public String getColumnName() {
            return column != null ? column : name;
        }

        public boolean isReadable() {
            return getter != null;
        }

        public boolean isWritable() {
            return setter != null;
        }

        public Class<?> getWriteType() {
            return setter.getParameterTypes()[0];
        }

        public Object getValue(Object bean) {
            try {
                return getter.invoke(bean);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void setValue(Object bean, Object value) {
            try {
                setter.invoke(bean, value);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("cannot set " + setter + " to " + value, e);
            }
        }

        private static RuntimeException rethrow(Throwable t) {
            if (t instanceof RuntimeException) {
                return (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            return new IllegalStateException(t);
        }
    }

    private static final Map<Class<?>, BeanMeta> CACHE = new ConcurrentHashMap<Class<?>, BeanMeta>();

    private final Class<?> beanClass;

    private final List<Property> properties;

    /** Upper-case {@code @Column} name → writable property. */
    private final Map<String, Property> writableByColumn = new LinkedHashMap<String, Property>();

    /** Upper-case name without underscores → writable property. */
    private final Map<String, Property> writableByName = new LinkedHashMap<String, Property>();

    private BeanMeta(Class<?> beanClass) {
        this.beanClass = beanClass;
        List<Property> list = new ArrayList<Property>();
        PropertyDescriptor[] descriptors;
        try {
            descriptors = Introspector.getBeanInfo(beanClass, Object.class).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalStateException("cannot introspect " + beanClass.getName(), e);
        }
        for (PropertyDescriptor pd : descriptors) {
            Method getter = pd.getReadMethod();
            Method setter = pd.getWriteMethod();
            if (getter == null && setter == null) {
                continue;
            }
            if (getter != null) {
                getter.setAccessible(true);
            }
            if (setter != null) {
                setter.setAccessible(true);
            }
            list.add(new Property(pd.getName(), getter, setter, findColumn(beanClass, pd.getName(), getter, setter)));
        }
        this.properties = Collections.unmodifiableList(list);
        for (Property p : list) {
            if (!p.isWritable()) {
                continue;
            }
            if (p.column != null) {
                putIfAbsent(writableByColumn, p.column.toUpperCase(Locale.ROOT), p);
            }
            putIfAbsent(writableByName, normalize(p.name), p);
        }
    }

    private static void putIfAbsent(Map<String, Property> map, String key, Property p) {
        if (!map.containsKey(key)) {
            map.put(key, p);
        }
    }

    public static BeanMeta of(Class<?> beanClass) {
        BeanMeta meta = CACHE.get(beanClass);
        if (meta == null) {
            meta = new BeanMeta(beanClass);
            CACHE.put(beanClass, meta);
        }
        return meta;
    }

    public Class<?> getBeanClass() {
        return beanClass;
    }

    public List<Property> getProperties() {
        return properties;
    }

    /** The writable property a result column fills: by {@code @Column} name, else by name ignoring case and underscores; null if none. */
    public Property getWritableForColumn(String label) {
        Property p = writableByColumn.get(label.toUpperCase(Locale.ROOT));
        return p != null ? p : writableByName.get(normalize(label));
    }

    /** Upper case without underscores: the form names are compared in when {@code @Column} does not decide. */
    public static String normalize(String name) {
        return name.replace("_", "").toUpperCase(Locale.ROOT);
    }

    /** {@code @Bean(table)} on the class or a superclass; null if none names a table. */
    public static String findTable(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Bean bean = c.getAnnotation(Bean.class);
            if (bean != null && bean.table().length() > 0) {
                return bean.table();
            }
        }
        return null;
    }

    /** {@code @Column} on the getter (or an overridden one), the setter, or the field {@code name_} / {@code name}. */
    private static String findColumn(Class<?> beanClass, String name, Method getter, Method setter) {
        for (Method m : new Method[] { getter, setter }) {
            if (m == null) {
                continue;
            }
            for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Column column = c.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(Column.class);
                    if (column != null) {
                        return column.value();
                    }
                } catch (NoSuchMethodException e) {
                    // not declared at this level
                }
            }
        }
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (String fieldName : new String[] { name + "_", name }) {
                try {
                    Field f = c.getDeclaredField(fieldName);
                    Column column = f.getAnnotation(Column.class);
                    if (column != null) {
                        return column.value();
                    }
                } catch (NoSuchFieldException e) {
                    // no such field at this level
                }
            }
        }
        return null;
    }
}
