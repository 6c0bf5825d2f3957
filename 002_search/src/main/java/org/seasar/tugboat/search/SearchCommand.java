/*
 * The execute method takes an intercepted method invocation and returns an arbitrary object.
 */
package org.seasar.tugboat.search;

import org.aopalliance.intercept.MethodInvocation;

/**
 * 具象タスクの実行コマンドを表す。<br>
 * Command パターン
 */
public interface SearchCommand {
	public Object execute(MethodInvocation invocation);
}
