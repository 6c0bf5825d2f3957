/*
 * Handles an intercepted find call. On first use, initalize reads the method's Queries and Sorts
 * annotations and builds bean annotation info from the element class of the method's array return
 * type. execute then passes a single SearchCondition argument to the directory manager's search.
 * The init flag and metaData are inherited from AbstractCommand, and execute calls initalize only
 * while init is false. The private helpers map annotation enums onto Lucene sort fields, sort
 * directions and boolean clause occurrences.
 */
package org.seasar.tugboat.search.impl.lucene;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.SortField;
import org.seasar.framework.log.Logger;
import org.seasar.framework.util.ClassUtil;
import org.seasar.tugboat.search.SearchCondition;
import org.seasar.tugboat.search.annotations.Queries;
import org.seasar.tugboat.search.annotations.QueryInfo;
import org.seasar.tugboat.search.annotations.SortInfo;
import org.seasar.tugboat.search.annotations.Sorts;

public class FindCommand extends AbstractCommand {

	private Queries querAnnoto = null;
	
	/**
	 * Empty by default. When a Sorts annotation is present it is replaced by a fixed-size list
	 * view of the annotation's array.
	 */
	private List<SortInfo> sorts = new ArrayList<SortInfo>();
	
	private Map<String, String> methordNames = new HashMap<String, String>();
	
	private BeanAnnotaionInfo annotaionInfo = null;

	private static final Logger logger = Logger.getLogger(FindCommand.class);

	public FindCommand() {
		super();
	}

	@Override
	protected synchronized void initalize(MethodInvocation invocation) {
		Annotation[] annotations = invocation.getMethod().getAnnotations();
		for (Annotation annoto : annotations) {
			if (annoto instanceof Queries) {
				this.querAnnoto = (Queries) annoto;
			} else if (annoto instanceof Sorts) {
				Sorts sortsAnnotos = (Sorts) annoto;
				this.sorts = Arrays.asList(sortsAnnotos.sorts());
			}
		}

		// The return type must be an array, because getComponentType gives null for other types.
		// For example, a Book[] return type yields Book's class name.
		String beanName = invocation.getMethod().getReturnType()
				.getComponentType().getName();
		// The element class is instantiated by name, and the instance is used only for its Class
		// when building the annotation info.
		Object bean = ClassUtil.newInstance(beanName);
		annotaionInfo = BeanAnnotaionInfo.getInstance(bean.getClass());
		// init is set last, so if anything above throws, init stays false and the next execute
		// retries.
		init = true;
	}


	public Object execute(MethodInvocation invocation) {
		if (!init) {
			logger.debug("FindCommand initalize ");
			initalize(invocation);
		}
		Object[] args = invocation.getArguments();
		// Only a call whose sole argument is a SearchCondition reaches the search; every other
		// argument shape returns null.
		if (args.length == 1 && args[0] instanceof SearchCondition) {
			SearchCondition condition = (SearchCondition) args[0];
			Method method = invocation.getMethod();
			Class retType = method.getReturnType();

			return metaData.getDirectoryManager().searchDocuments(condition, retType, annotaionInfo);
		}
		return null;
	}

	

	private BooleanQuery createContainerQuery(SearchCondition condition)
			throws ParseException {
		BooleanQuery containerQuery = new BooleanQuery();
		this.querAnnoto.queries();
		return containerQuery;
	}

	/**
	 * Builds one SortField per SortInfo, in list order. FIELD entries sort on the named field,
	 * with the direction taken from order; other types map to Lucene's document or score sort. For
	 * example, [FIELD "title" DESC, SCORE] gives [SortField("title", true), FIELD_SCORE]. An empty
	 * list gives an empty array.
	 */
	private SortField[] createSortFields(List<SortInfo> infos) {
		SortField[] fields = new SortField[infos.size()];
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).type() == SortInfo.SortField.FIELD) {
				fields[i] = new SortField(infos.get(i).name(), returnSortType(infos.get(i).order()));	
			} else {
				fields[i] = returnFieldType(infos.get(i).type());
			}
		}
		return fields;
	}

	/**
	 * Returns null for any value other than DOC or SCORE; createSortFields never passes FIELD
	 * here.
	 */
	private SortField returnFieldType(SortInfo.SortField sortField) {
		if (sortField == SortInfo.SortField.DOC) {
			return SortField.FIELD_DOC;
		} else if (sortField == SortInfo.SortField.SCORE) {
			return SortField.FIELD_SCORE;
		}
		return null;
	}

	/**
	 * The result is Lucene's reverse flag: ASC gives false, and DESC or any other value, including
	 * null, gives true.
	 */
	private boolean returnSortType(SortInfo.Reverse sort) {
		if (sort == SortInfo.Reverse.ASC) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Any value other than the three constants, including null, throws NullPointerException.
	 */
	private BooleanClause.Occur returnOccur(QueryInfo.Occur occur) {
		if (occur == QueryInfo.Occur.MUST) {
			return BooleanClause.Occur.MUST;
		} else if (occur == QueryInfo.Occur.MUST_NOT) {
			return BooleanClause.Occur.MUST_NOT;
		} else if (occur == QueryInfo.Occur.SHOULD) {
			return BooleanClause.Occur.SHOULD;
		}
		throw new NullPointerException("Occur id null");
	}
}
