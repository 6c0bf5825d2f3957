/*
 * Defines the four HTTP request methods DELETE, GET, PUT and POST as constants.
 */
package org.seasar.tugboat.gtd.container.constant;

public enum HttpMethod {
    DELETE, GET, PUT, POST
}
