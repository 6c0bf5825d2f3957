/*
 * Keeps one Lucene file-system directory and runs index creation, keyed updates, optimization and
 * paged searches on it. The first getInstance call builds the only instance from that call's
 * metadata. Every public operation synchronizes on the directory and opens and closes its own
 * writer, reader or searcher, so no Lucene handle outlives a call.
 */
package org.seasar.tugboat.search.impl.lucene;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.seasar.framework.exception.IORuntimeException;
import org.seasar.framework.log.Logger;
import org.seasar.framework.util.ClassUtil;
import org.seasar.tugboat.search.SearchCondition;
import org.seasar.tugboat.search.exception.BeanDefineException;

/**
 * インデックスの検索、更新を管理します。
 *
 */
public class DirectoryManager {
	private static DirectoryManager manager = null;
	private static Logger logger = Logger.getLogger(DirectoryManager.class);

	private Directory directory = null;
	private LuceneSearchMetaData metaData = null;

	private DirectoryManager(LuceneSearchMetaData metaData) {
		try {
			this.metaData = metaData;
			String filepath = metaData.getIndexFilePath();
			logger.debug("Index File Path " + filepath);
			directory = FSDirectory.getDirectory(filepath);
		} catch (IOException ioe) {
			throw new IORuntimeException(ioe);
		}

	}

	/**
	 * Metadata passed after the first call is ignored, and the first instance is returned.
	 */
	public static DirectoryManager getInstance(LuceneSearchMetaData metaData) {
		if (manager == null) {
			manager = new DirectoryManager(metaData);
		}
		return manager;
	}

	/**
	 * Upserts each document: updateDocument deletes any document whose key-name field holds this
	 * document's key value, then adds the new one. The writer opens with create=false, so an index
	 * must already exist, which inializeIndex provides.
	 */
	public void saveDocuments(List<Document> docs, BeanAnnotaionInfo annotaionInfo) {
		synchronized (directory) {
			IndexWriter iw = null;
			try {
				iw = new IndexWriter(directory, metaData.getAnalyzer(), false);
				for (Document doc : docs) {
					String value = doc.get(annotaionInfo.getSearchable().keyName());
					Term term = new Term(annotaionInfo.getSearchable().keyName(), value);
					iw.updateDocument(term, doc); // 更新時に使用するメソッド
				}
			} catch (IOException e) {
				throw new IORuntimeException(e);
			} finally {
				try {
					if (iw != null) {
						iw.close();
					}
				} catch (IOException ee) {
					throw new IORuntimeException(ee);
				}
			}
		}
	}

	/**
	 * Creates an empty index only when none exists, so repeated calls keep existing documents;
	 * opening with create=true over an existing index would erase it.
	 */
	public void inializeIndex() {
		synchronized (directory) {
			try {
				if (!IndexReader.indexExists(directory)) {
					IndexWriter iw = new IndexWriter(directory, metaData.getAnalyzer(), true);
					iw.close();
				}
			} catch (IOException e) {
				throw new IORuntimeException(e);
			}
		}
	}

	public void optimizeIndex() {
		synchronized (directory) {
			IndexWriter iw = null;
			try {
				// インデックスをロックされいて更新出来ないときはスルー
				if (!IndexReader.isLocked(directory)) {
					if (!isOptimized()) {
						logger.debug("optimize()");
						iw = new IndexWriter(directory, metaData.getAnalyzer(), false);
						iw.optimize();
					} else {
						logger.debug("non optimize()");
					}
				}
			} catch (IOException e) {
				throw new IORuntimeException(e);
			} finally {
				try {
					if (iw != null) {
						iw.close();
					}
				} catch (IOException ee) {
					throw new IORuntimeException(ee);
				}
			}
		}
	}

	/**
	 * beanType must be an array class such as Foo[].class, whose component type is instantiated
	 * once per hit on the page.
	 */
	public Object[] searchDocuments(SearchCondition condition, Class beanType,
			BeanAnnotaionInfo annotaionInfo) {
		synchronized (directory) {
			IndexSearcher is = null;
			try {
				is = new IndexSearcher(directory);
				// An empty index returns a zero-length array without running the query, leaving
				// the condition's count and total page untouched.
				if (is.maxDoc() == 0) {
					return (Object[]) Array.newInstance(beanType.getComponentType(), 0);
				} else {
					Hits hits = is.search(condition.getQuery(), condition.getSort());

					Document[] docs = extractDocuments(hits, condition);

					return createReturnObjects(beanType, docs, annotaionInfo);
				}
			} catch (IOException e) {
				throw new IORuntimeException(e);
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException ee) {
					throw new IORuntimeException(ee);
				}
			}
		}
	}

	/**
	 * Builds one bean per document with its no-arg constructor. It then copies each stored field
	 * whose name appears in the attribute map into the mapped property through BeanUtils, which
	 * converts the string to the property type. Any failure becomes a BeanDefineException.
	 */
	private Object[] createReturnObjects(Class retType, Document[] docs,
			BeanAnnotaionInfo annotaionInfo) {
		try {
			String returnTypeName = retType.getComponentType().getName();
			Object[] returnObjects = (Object[]) Array.newInstance(retType.getComponentType(),
					docs.length);

			for (int i = 0; i < returnObjects.length; i++) {
				Object bean = ClassUtil.newInstance(returnTypeName);
				List<Field> fields = docs[i].getFields();
				for (Field filed : fields) {

					String attributeName = annotaionInfo.getAttributeFiledNameMap().get(
							filed.name());

					logger.debug("filed.name() " + filed.name());
					logger.debug(annotaionInfo.getAttributeFiledNameMap().get(filed.name()));
					logger.debug("docs[i].get(filed.name()) " + docs[i].get(filed.name()));

					if (attributeName != null) {
						BeanUtils.copyProperty(bean, annotaionInfo.getAttributeFiledNameMap().get(
								filed.name()), docs[i].get(filed.name()));
					}
				}
				returnObjects[i] = bean;
			}
			return returnObjects;
		} catch (Exception e) {
			throw new BeanDefineException(e);
		}
	}

	private boolean isOptimized() {
		IndexReader ir = null;
		try {
			ir = IndexReader.open(directory);
			return ir.isOptimized();
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (ir != null) {
					ir.close();
				}
			} catch (IOException ee) {
				return false;
			}
		}
	}

	/**
	 * Offset is a 1-based page number and row is the page size. Example: 23 hits with row 10 give
	 * totalPage 2 and remainder 3, so 3 pages are reported. Offset 2 returns hits 10 to 19, offset
	 * 3 returns the three hits 20 to 22, and offset 4 returns nothing.
	 */
	private Document[] extractDocuments(Hits hits, SearchCondition condition) throws IOException {

		int conditionOffset = condition.getOffset();
		int pageRow = condition.getRow();
		int resultSize = hits.length();
		// The full hit count is stored before any page check, so it is reported even when no page
		// is returned.
		condition.setCount(resultSize);

		// 1ページの件数が0の場合は総ページ数を計算できない
		if (pageRow == 0) {
			return new Document[] {};
		}

		// The local totalPage stays the number of full pages; only the value stored in the
		// condition is rounded up.
		int totalPage = resultSize / pageRow;
		if (resultSize % pageRow == 0) {
			condition.setTotalPage(totalPage);
		} else {
			condition.setTotalPage(totalPage + 1);
		}

		// 　最終ページの保持件数
		int lastPageDataCount = resultSize % pageRow;

		if (conditionOffset <= 0 || pageRow <= 0) {
			// 入力不正
			return new Document[] {};
		}

		// 検索結果が一件もない場合
		if (resultSize <= 0) {
			return new Document[] {};
		}

		// 　ページングから取得ドキュメントを指定ページの保持件数分だけ抜き出す。
		// 最大ページを超えるページ番号
		if (conditionOffset > (totalPage + 1)
				|| (conditionOffset == (totalPage + 1) && lastPageDataCount == 0)) {
			return new Document[] {};
		}

		// 端数のある最終ページ
		if ((totalPage + 1) == conditionOffset && lastPageDataCount != 0) {
			Document[] docs = new Document[lastPageDataCount];
			int cnt = 0;
			for (int i = (totalPage * pageRow); i < hits.length(); i++, cnt++) {
				docs[cnt] = hits.doc(i);
			}
			return docs;
		} else {
			// 件数が埋まっているページ
			Document[] docs = new Document[pageRow];
			int cnt = 0;
			// Page n covers hits (n-1)*row through n*row-1; the checks above keep that range
			// inside the hit count.
			for (int i = (conditionOffset - 1) * pageRow; i < (conditionOffset * pageRow); i++, cnt++) {
				docs[cnt] = hits.doc(i);
			}
			return docs;
		}
	}
}
