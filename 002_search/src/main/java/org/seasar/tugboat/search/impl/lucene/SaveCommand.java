/*
 * Converts the bean arguments of an intercepted save call into Lucene Documents and hands them to
 * the directory manager in a single saveDocuments call. On first use, initalize picks one bean
 * from the arguments, flattening array arguments, and caches its BeanAnnotaionInfo. Every document
 * is built from that cached info, so all saved beans are read through the first bean's annotated
 * properties. createDocument reads each annotated id and field property by name and maps the
 * annotation's store and index settings onto Lucene Field options.
 */
package org.seasar.tugboat.search.impl.lucene;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.search.annotations.Index;
import org.seasar.tugboat.search.annotations.SearchableField;
import org.seasar.tugboat.search.annotations.SearchableId;
import org.seasar.tugboat.search.annotations.Store;
import org.seasar.tugboat.search.exception.ColumnDefineException;

public class SaveCommand extends AbstractCommand {

	private static final Logger logger = Logger.getLogger(SaveCommand.class);

	private BeanAnnotaionInfo annotaionInfo = null;

	
	public SaveCommand() {
		super();
	}

	@Override
	protected synchronized void initalize(MethodInvocation invocation) {
		Object[] args = invocation.getArguments();
		Object object = null;
		// The bean kept is the last one visited, and an empty array does not reset it. Arguments
		// (a, [b, c]) pick c, and ([b, c], d) pick d. A null argument throws NullPointerException.
		for (int i = 0; i < args.length; i++) {
			if(args[i].getClass().isArray()){
				Object[] objects = (Object[]) args[i];
				for(int j = 0 ; j  < objects.length ;j++){
					object = objects[j];
				}
			}else{
				object = args[i];
			}
		}
		// No bean was found (no arguments, or only empty arrays), so init stays false and
		// initialization is retried on the next call.
		if (object == null) {
			return;
		}
		annotaionInfo = BeanAnnotaionInfo.getInstance(object.getClass());
		init=true;
	}
	

	/**
	 * Initializes on the first call. Every argument is flattened the same way as in initalize, and
	 * all documents are saved in one call. Returns the number of documents saved.
	 */
	public Object execute(MethodInvocation invocation) {
		if(!init){
			logger.debug("SaveCommand initalize ");
			initalize(invocation);
		}
		// Without annotation info nothing is saved, and the result is a boxed 0.
		if (annotaionInfo == null) {
			return 0;
		}
		Object[] args = invocation.getArguments();
		List<Document> docs = new ArrayList<Document>();
		for (int i = 0; i < args.length; i++) {
			if(args[i].getClass().isArray()){
				// Array arguments are cast to Object[], so a primitive array throws
				// ClassCastException.
				Object[] objects = (Object[]) args[i];
				for(int j = 0 ; j  < objects.length ;j++){
					Document doc = createDocument(objects[j]);
					docs.add(doc);
				}
			}else{
				Document doc = createDocument(args[i]);
				docs.add(doc);
			}
		}
		
		DirectoryManager directory = this.metaData.getDirectoryManager();
		directory.saveDocuments(docs,annotaionInfo);
		
		return docs.size();
	}

	@SuppressWarnings("unchecked")
	private Document createDocument(Object object) {

		// Any failure in this block, including the null checks below and reflection errors from
		// PropertyUtils, is rethrown wrapped in ColumnDefineException.
		try {
			Document doc = new Document();

			Iterator<String> idItr = annotaionInfo.getSearchableIds().keySet().iterator();
			while (idItr.hasNext()) {
				String attribute = idItr.next();
				SearchableId si = annotaionInfo.getSearchableIds().get(attribute);				
				Object invokeVaule = PropertyUtils.getProperty(object, attribute);
				if (invokeVaule == null) {
					throw new NullPointerException(new StringBuilder("InvokeMethod is null value. : ")
							.append(object.getClass().getName()).append(".").append(attribute)
							.toString());
				}
				// Each id value is added twice with the id's store and index options: once under
				// the class-wide key name and once under the id's own name. For example, value 42
				// with key name K and id name bookId gives fields K="42" and bookId="42".
				doc.add(new Field(annotaionInfo.getSearchable().keyName(), invokeVaule
						.toString(), getFieldStore(si.store()), getFieldIndex(si.index())));
				doc.add(new Field(si.name(), invokeVaule.toString(), getFieldStore(si.store()),
						getFieldIndex(si.index())));
			}

			Iterator<String> fieldItr = annotaionInfo.getSearchFields().keySet().iterator();
			while (fieldItr.hasNext()) {
				String attribute = fieldItr.next();
				SearchableField sf = annotaionInfo.getSearchFields().get(attribute);
				Object invokeVaule = PropertyUtils.getProperty(object, attribute);
				if (invokeVaule == null) {
					throw new NullPointerException(new StringBuilder("InvokeMethod is null value. : ")
					.append(object.getClass().getName()).append(".").append(attribute)
					.toString());
				}
				doc.add(new Field(sf.name(), invokeVaule.toString(), getFieldStore(sf.store()),
						getFieldIndex(sf.index())));
			}
			return doc;
		} catch (Exception e) {
			throw new ColumnDefineException(e);
		}
	}


	/**
	 * Any other value, including null, throws ColumnDefineException. Inside createDocument, that
	 * exception is caught and wrapped again.
	 */
	private Field.Index getFieldIndex(Index index) {
		if (index == Index.TOKENIZED) {
			return Field.Index.TOKENIZED;
		} else if (index == Index.UN_TOKENIZED) {
			return Field.Index.UN_TOKENIZED;
		} else if (index == Index.NO) {
			return Field.Index.NO;
		}
		throw new ColumnDefineException(index);
	}

	/**
	 * Any other value, including null, throws ColumnDefineException.
	 */
	private Field.Store getFieldStore(Store store) {
		if (store == Store.YES) {
			return Field.Store.YES;
		} else if (store == Store.NO) {
			return Field.Store.NO;
		} else if (store == Store.COMPRESS) {
			return Field.Store.COMPRESS;
		}
		throw new ColumnDefineException(store);
	}

}
