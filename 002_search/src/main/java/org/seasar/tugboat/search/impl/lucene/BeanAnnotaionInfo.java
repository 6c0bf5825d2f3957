/*
 * Reads a bean class's Searchable class annotation and its SearchableId and SearchableField field
 * annotations once. The result is cached in a container built from the search dicon, keyed by
 * class name. DirectoryManager uses the Searchable key name when saving, and the attribute map to
 * copy document fields back into bean properties.
 */
package org.seasar.tugboat.search.impl.lucene;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.search.SearchMetaData;
import org.seasar.tugboat.search.annotations.Searchable;
import org.seasar.tugboat.search.annotations.SearchableField;
import org.seasar.tugboat.search.annotations.SearchableId;

/**
 *
 * bean構造のアノテーションの内容を持ちます。
 *
 */
public class BeanAnnotaionInfo {

	private Searchable searchable = null ;
	private Map<String, SearchableId> searchableIds = new HashMap<String, SearchableId>() ;
	private Map<String, SearchableField> searchFields = new HashMap<String, SearchableField>() ;
	/**
	 * Maps each annotation's document field name to the Java field name; if an Id and a Field
	 * share a name, whichever is processed last wins.
	 */
	private Map<String, String> attributeFiledNameMap = new HashMap<String, String>() ;

	/**
	 * Built once at class load and shared by all callers; it serves as both the cache and the lock
	 * for getInstance.
	 */
	private static S2Container container = S2ContainerFactory.create(SearchMetaData.SEARCH_DICON_PATH);
	private static Logger logger = Logger.getLogger(BeanAnnotaionInfo.class);

	private BeanAnnotaionInfo() {
	}

	public static BeanAnnotaionInfo getInstance(Class aClass) {

		// 解析結果はクラス名をキーにコンテナへキャッシュする
		synchronized (container) {

			// The check and the register both run under the container lock, so concurrent first
			// calls for one class build only one entry.
			if (container.hasComponentDef(aClass.getName())){
				logger.debug("true") ;
				return (BeanAnnotaionInfo)container.getComponent(aClass.getName());
			}else{
				logger.debug("false") ;
				BeanAnnotaionInfo info = new BeanAnnotaionInfo();
				Annotation[] annotaions = aClass.getAnnotations();
				for (Annotation annotaion : annotaions) {
					if (annotaion instanceof Searchable) {
						info.searchable = (Searchable) annotaion;
					}
				}

				// getDeclaredFields returns only fields declared on this class, so annotations on
				// inherited fields are not collected.
				Field[] fileds = aClass.getDeclaredFields();

				for (Field filed : fileds) {
					Annotation[] attributeAnnotaions = filed.getAnnotations();

					for (Annotation attributeAnnotaion : attributeAnnotaions) {
						if (attributeAnnotaion instanceof SearchableId) {
							SearchableId annotation = (SearchableId) attributeAnnotaion;
							info.searchableIds.put(filed.getName(), annotation);
							info.attributeFiledNameMap.put(annotation.name(), filed.getName());
						} else if (attributeAnnotaion instanceof SearchableField) {
							SearchableField annotation = (SearchableField) attributeAnnotaion;
							info.searchFields.put(filed.getName(), annotation);
							info.attributeFiledNameMap.put(annotation.name(), filed.getName());
						}
					}
				}
				container.register(info, aClass.getName()) ;
				return info;
			}
		}
	}

	public Searchable getSearchable() {
		return searchable;
	}

	public Map<String, SearchableId> getSearchableIds() {
		return searchableIds;
	}

	public Map<String, SearchableField> getSearchFields() {
		return searchFields;
	}

	public Map<String, String> getAttributeFiledNameMap() {
		return attributeFiledNameMap;
	}
}
