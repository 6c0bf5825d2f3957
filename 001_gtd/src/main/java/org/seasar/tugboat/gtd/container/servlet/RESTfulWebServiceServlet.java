/*
 * Maps REST-style HTTP requests onto methods of container components whose names start with
 * "webservice.". invokeMethod reads the effective HTTP verb and the Accept and X-WSSE headers. It
 * turns the path into a component name, an optional action name and a map of String[] parameters,
 * then authenticates through authorize before looking up the component. Without an action,
 * getMethodName picks an annotated method by verb and parameter names. setWriteProperties pushes
 * each parameter into a matching setter, converted by generateParameterValues, and the chosen
 * no-argument method is invoked; onSuccess writes its result's string form, while onFailure writes
 * a plain message with an error status.
 */
package org.seasar.tugboat.gtd.container.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.framework.beans.BeanDesc;
import org.seasar.framework.beans.factory.BeanDescFactory;
import org.seasar.framework.container.ComponentDef;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.servlet.S2ContainerServlet;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.commons.util.ArrayUtil;
import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.container.exception.InvalidSecureTokenRuntimeException;
import org.seasar.tugboat.gtd.container.exception.UnauthorizedRuntimeException;
import org.seasar.tugboat.gtd.webservices.service.impl.WebServiceAuthorizeImpl;

/**
 * One instance serves all requests, so the container field is the only shared state and is set
 * once in init; everything else lives in locals of each call.
 */
public class RESTfulWebServiceServlet extends HttpServlet {

    /** serial version UID */
    private static final long serialVersionUID = -5053122847284990187L;

    /** ログ */
    private static final Logger LOG = Logger.getLogger(RESTfulWebServiceServlet.class);

    /** コンテナ */
    S2Container container;

    /** 認証 成功 */
    static final long AUTH_PASS = -1;

    /** 認証 失敗 */
    static final int AUTH_NOT_ACCEPTABLE = -2;

    /** 認証 エラー */
    static final int AUTH_UNAUTHORIZED = -3;

    /** コンポーネント prefix */
    static final String PREFIX = "webservice.";
    
    /** 認証 コンポーネント class name */
    static final String AUTH_CLASS_NAME = "authorize";

    /**
     * 初期化
     */
    public void init(ServletConfig config) throws ServletException {
        // Every component lookup in this servlet goes through the container fetched here once.
        container = S2ContainerServlet.getContainer();
    }

    /**
     * サービス
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Overriding service sends every HTTP verb through the same dispatch instead of
        // HttpServlet's doGet/doPost routing, which lets the override header below choose the
        // verb.
        invokeMethod(request, response);
    }

    protected void invokeMethod(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String httpMetofOverride = request.getHeader("X-HTTP-Method-Override");
        LOG.debug("httpMetofOverride:" + httpMetofOverride);
        // A missing or empty X-HTTP-Method-Override falls back to the real request method;
        // otherwise the header wins, so a POST carrying "DELETE" is handled as DELETE. The value
        // is later compared case-sensitively with enum names.
        String httpMethod = (httpMetofOverride == null || "".equals(httpMetofOverride)) ? request.getMethod() : httpMetofOverride;
        String accept = request.getHeader("Accept");
        String wsse = request.getHeader("X-WSSE");
        LOG.debug("http-method:" + httpMethod);

        // split drops empty segments and returns null for a null path, so "/task//5/" gives [task,
        // 5] and a missing path info reaches the 406 below.
        String[] pathInfo = StringUtils.split(request.getPathInfo(), '/');

        if (pathInfo == null || pathInfo.length == 0) {
            onFailure(response, "Invalid access error.", HttpServletResponse.SC_NOT_ACCEPTABLE);
            return;
        }

        LOG.debug(request.getPathInfo());

        // The first segment picks the component, e.g. "/task/5" looks up "webservice.task".
        String componentName = PREFIX + pathInfo[0];
        String method = "";
        Map <String, Object> parameters = new HashMap<String, Object>();

        if (pathInfo.length != 1) {
            // Two segments mean the second is an id: "/task/5" gives id=["5"]. Longer paths are
            // read as key/value pairs from index 1, with odd indexes as keys and even ones as
            // values.
            if (pathInfo.length == 2) {
                //1パラメータ = id
                parameters.put("id", new String[]{pathInfo[1]});
            }else {
                String key = "";
                for (int i = 0; i < pathInfo.length; i++) {
                    if (i == 0) {continue;}
                    // Odd indexes only remember the key; with an even segment count above two the
                    // last key has no value and is dropped, e.g. "/task/a/1/b" yields only
                    // a=["1"].
                    if (i % 2 > 0) {key = pathInfo[i]; continue;}
                    // The value after an "action" key names the method to call rather than a
                    // parameter, e.g. "/task/action/list/ids/1,2" sets method "list" and
                    // ids=["1","2"].
                    if ((i % 2 == 0) && "action".equals(key)) {
                        method = pathInfo[i];
                    }else {
                            // Comma-separated values become arrays and split drops empty pieces,
                            // so "1,,2" gives ["1","2"]; every value stored in the map is a
                            // String[], which setWriteProperties and generateParameterValues rely
                            // on.
                            if (pathInfo[i].indexOf(",") > -1) {
                                parameters.put(key, StringUtils.split(pathInfo[i], ','));
                            }else {
                                parameters.put(key, new String[]{pathInfo[i]});
                            }
                    }
                }
            }
        }
        // Only POST and PUT add request parameters, each overwriting a path value with the same
        // key and keeping just the first value from getParameter; these keys also count when
        // getMethodName matches parameter names.
        if (httpMethod.equals(HttpMethod.POST.name())
                || httpMethod.equals(HttpMethod.PUT.name())) {
            Enumeration <?> paramNames = request.getParameterNames();
            LOG.debug("paramNames:" + paramNames);
            while(paramNames.hasMoreElements()) {
                String key = (String)paramNames.nextElement();
                parameters.put(key, new String[]{request.getParameter(key)});
                LOG.debug("key:" + key);
            }
        }

        //認証メソッド
        long userId = -1;
        // Authentication runs before the component lookup, so an unknown component still answers
        // 401 or 406 to a caller who fails it; the returned id is later handed to the component
        // through setUserId.
        try{
            userId = this.authorize(request, response, wsse);
        }catch (UnauthorizedRuntimeException e) {
            onFailure(response, e.getMessage(), HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }catch (InvalidSecureTokenRuntimeException e) {
            onFailure(response, e.getMessage(), HttpServletResponse.SC_NOT_ACCEPTABLE);
            return;
        }

        // A name the container does not know gives 404 instead of a container exception.
        ComponentDef component = getComponentDefNoException(componentName);
        if (component == null) {
            onFailure(response, "Not Found Exception.", HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Object obj = component.getComponent();

        // A method named by /action/ declares no parameters, so no client value may stand for the
        // signed-in user's id there.
        boolean isActionMethod = !"".equals(method);
        // isActionMethod was fixed before this fallback fills method, so it stays true only for an
        // action taken from the path.
        if ("".equals(method)) {
            // Without an action the method is chosen from its @RestMethod annotation by verb and
            // parameter names; no match leaves "" and gives 404 below.
            method = getMethodName(obj, httpMethod, parameters);
            LOG.debug("method:[" + method + "]");


LOG.debug("---");
        }

        if ("".equals(method)) {
            onFailure(response, "Not Found Exception.", HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        Object target = null;
        try {

            BeanDesc beanDesc = BeanDescFactory
            .getBeanDesc(component.getConcreteClass());

            // Every component receives the Accept header and the authenticated id before its
            // properties are set; an exception from either call ends in the catches below.
            beanDesc.invoke(obj, "setAcceptType", new Object[]{accept});
            beanDesc.invoke(obj, "setUserId", new Object[]{userId});

            // Setters are matched to parameter keys ignoring case, so a "userId" key reaches
            // setUserId and replaces the id set just above.
            setWriteProperties(beanDesc, obj, parameters, userId);
            // Runs after setWriteProperties so the authenticated id is the last value written
            // through setUserId.
            if (isActionMethod) {beanDesc.invoke(obj, "setUserId", new Object[]{userId});}
            // The target is invoked with no arguments, so all input must already sit in
            // properties; its return value becomes the response body.
            target = beanDesc.invoke(obj, method, null);
            onSuccess(response, target, accept);

        }catch (UnauthorizedRuntimeException e) {
            // An UnauthorizedRuntimeException from the component keeps its 401; any other failure,
            // including number parsing in generateParameterValues, becomes a 500 with the
            // exception message appended.
            onFailure(response, e.getMessage(), HttpServletResponse.SC_UNAUTHORIZED);
        }catch (Exception e) {
            e.printStackTrace();
            onFailure(response, "The error occurred while create Rest Web Service response." + e.getMessage(), HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     *
     * @param beanDesc
     * @param obj
     * @param parameters
     * @param userId
     */
    protected void setWriteProperties(BeanDesc beanDesc, Object obj, Map<String, Object> parameters, long userId) throws Exception {
        // For each key, the first public one-argument setter whose name minus "set" equals the key
        // ignoring case gets the converted value, e.g. key "ids" matches setIds. Keys without such
        // a setter are ignored, and since getMethods returns methods in no fixed order, two
        // setters differing only in case leave the choice open.
        Iterator <?> p = parameters.keySet().iterator();
        Method []methods = obj.getClass().getMethods();
        String key = "";

        while(p.hasNext()) {
            key = (String)p.next();
            for (Method m : methods) {
                if (m.getName().startsWith("set") && m.getParameterTypes().length == 1
                        && key.toLowerCase().equals(StringUtils.removeStart(m.getName().toLowerCase(), "set"))) {
                    // The value is always a String[] from invokeMethod, which lets the Object[]
                    // cast hold; the converter returns the one-element argument array the setter
                    // takes.
                    beanDesc.invoke(obj, m.getName(), generateParameterValues(m.getParameterTypes()[0], (Object[])parameters.get(key)));
                    break;
                }
            }
        }
    }

    /**
     * 認証処理
     * @param request
     * @param response
     * @param wsse
     * @return authorize -1:SUCCESS
     * @throws UnauthorizedRuntimeException
     */
    protected long authorize(HttpServletRequest request, HttpServletResponse response, String wsse) throws UnauthorizedRuntimeException {
        // A request whose first path segment is "authorize" skips authentication and returns -1,
        // so that component is reachable without a WSSE header; every other request goes through
        // the webservice.authorize component.
        long id = -1;

        String[] pathInfo = StringUtils.split(request.getPathInfo(), '/');
        if (pathInfo != null && pathInfo.length > 0 && AUTH_CLASS_NAME.equals(pathInfo[0])) {
            return id;
        }

        WebServiceAuthorizeImpl authService = (WebServiceAuthorizeImpl)getComponentDefNoException(PREFIX + AUTH_CLASS_NAME).getComponent();
        // The raw X-WSSE value, possibly null, is passed on; the value authorize() returns becomes
        // userId, and the exceptions invokeMethod catches around this call become 401 or 406.
        authService.setWsse(wsse);
        return authService.authorize();
    }

    /**
     * メソッド assemble
     * @param component
     * @param httpMethod
     * @param parameters
     * @return
     */
    protected String getMethodName(Object component, String httpMethod, Map <?, ?> parameters) {
        // Scans public methods for @RestMethod and returns the name of the first whose listed
        // verbs include httpMethod and whose parameter names match the request keys, or "" when
        // none does. Verb and name comparisons are case-sensitive, unlike setter matching in
        // setWriteProperties.
        String method = "";
        Method []methods = component.getClass().getMethods();
        for(Method m : methods) {
            RestMethod annotation = m.getAnnotation(RestMethod.class);

            if (annotation != null) {
                HttpMethod []httpMethods = annotation.methods();
                String []requestParameters = annotation.parameters();
                for(HttpMethod hm : httpMethods) {
                    if (annotation != null && hm.name().equals(httpMethod)) {
                        // An empty parameter map matches only an annotation whose first parameter
                        // name is "", e.g. a GET on "/task" picks a GET method declared with
                        // parameters {""}.
                        if (parameters.size() == 0
                                && "".equals(requestParameters[0])) {
                                method = m.getName();
                                break;
                        }

                        // Otherwise the counts must be equal and each annotated name must be a
                        // key, e.g. annotated names {id} match a request with key "id", while {id,
                        // status} do not.
                        if (parameters.size() == requestParameters.length) {
                            boolean isFound = false;
                            for(String p : requestParameters) {
                                isFound = false;
                                Iterator < ?> it = parameters.keySet().iterator();
                                while(it.hasNext()) {
                                    if (p.equals((String)it.next())) {
                                        isFound = true;
                                        break;
                                    }
                                }
                                // One missing name stops the check with isFound false, so this
                                // method is skipped.
                                if (!isFound) {break;}
                            }
                            if (isFound) {
                                method = m.getName();
                                break;
                            }
                        }
                    }
                }
                // The inner break leaves only the verb loop; this one stops the method scan at the
                // first match.
                if (!"".equals(method)) {break;}
            }
        }

        return method;
    }

    /**
     * パラメータ生成
     * @param parameterType
     * @param values
     * @return
     * @throws Exception
     */
    protected Object [] generateParameterValues(Class <?> parameterType, Object[] values) throws Exception {
        // Builds the one-element argument array for a setter of parameterType. Scalar types use
        // only the first value, so "1,2" for a long setter gives 1; unparsable numbers throw
        // NumberFormatException, and Boolean is true only for "true" in any case, so "yes" becomes
        // false.
        Object []result = null;

        if (!parameterType.isArray()) {
            //文字列配列 以外
            if (parameterType.equals(int.class)) {
                result = new Object[]{new Integer((String)values[0])};
            }else if (parameterType.equals(long.class)) {
                result = new Object[]{new Long((String)values[0])};
            }else if (parameterType.equals(short.class)) {
                result = new Object[]{new Short((String)values[0])};
            }else if (parameterType.equals(float.class)) {
                result = new Object[]{new Float((String)values[0])};
            }else if (parameterType.equals(double.class)) {
                result = new Object[]{new Double((String)values[0])};
            }else if (parameterType.equals(boolean.class)) {
                result = new Object[]{new Boolean((String)values[0])};
            }else if (parameterType.equals(String.class)) {
                // Reads the string's chars back as ISO-8859-1 bytes and decodes them as UTF-8,
                // which restores UTF-8 text that was decoded as Latin-1, e.g. "Ã©" becomes "é".
                result = new Object[]{new String(((String)values[0]).getBytes("8859_1"), "UTF-8")};
            }else if (parameterType.equals(Integer.class)) {
                result = new Object[]{new Integer((String)values[0])};
            }else if (parameterType.equals(Long.class)) {
                result = new Object[]{new Long((String)values[0])};
            }else if (parameterType.equals(Short.class)) {
                result = new Object[]{new Short((String)values[0])};
            }else if (parameterType.equals(Float.class)) {
                result = new Object[]{new Float((String)values[0])};
            }else if (parameterType.equals(Double.class)) {
                result = new Object[]{new Double((String)values[0])};
            }else if (parameterType.equals(Boolean.class)) {
                result = new Object[]{new Boolean((String)values[0])};
            }else {
                // Any other type gets the raw first String, so the setter call only succeeds if
                // its parameter can take a String.
                result = new Object[]{values[0]};
            }
        }else {
            //文字列配列
            List<String> list = Arrays.asList((String []) values);

            // Primitive arrays reuse the wrapper-array converters and unbox the result with
            // ArrayUtils.toPrimitive.
            if (parameterType.equals(int[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToIntegerArray(list))};
            }else if (parameterType.equals(long[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToLongArray(list))};
            }else if (parameterType.equals(short[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToShortArray(list))};
            }else if (parameterType.equals(float[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToFloatArray(list))};
            }else if (parameterType.equals(double[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToDoubleArray(list))};
            }else if (parameterType.equals(boolean[].class)) {
                result = new Object[]{ArrayUtils.toPrimitive(ArrayUtil.stringArrayToBooleanArray(list))};
            }else if (parameterType.equals(String[].class)) {
                result = new Object[]{list.toArray(new String[list.size()])};
            }else if (parameterType.equals(Integer[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToIntegerArray(list)};
            }else if (parameterType.equals(Long[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToLongArray(list)};
            }else if (parameterType.equals(Short[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToShortArray(list)};
            }else if (parameterType.equals(Float[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToFloatArray(list)};
            }else if (parameterType.equals(Double[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToDoubleArray(list)};
            }else if (parameterType.equals(Boolean[].class)) {
                result = new Object[]{ArrayUtil.stringArrayToBooleanArray(list)};
            }else {
                result = new Object[]{ArrayUtil.stringArrayToObjectArray(list)};
            }
        }

        return result;
    }

    /**
     * coponent 取得 no-exception
     * @param componentName
     * @return ComponentDef
     */
    protected ComponentDef getComponentDefNoException(final String componentName) {
        // Checks hasComponentDef first so an unknown name yields null, which invokeMethod turns
        // into 404, rather than a container exception.
        if (!container.hasComponentDef(componentName)) {
            return null;
        }
        return container.getComponentDef(componentName);
    }

    protected void onSuccess(HttpServletResponse response, Object target, String accept) throws IOException {
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        if (accept != null) {
            // The Accept header is echoed as the content type with a UTF-8 charset, e.g.
            // "application/json" becomes "application/json; charset=utf-8"; without the header
            // only the encoding is set.
            response.setContentType(accept + "; " + "charset=" + "utf-8");
        }
        response.setCharacterEncoding("UTF-8");
        PrintWriter pw = response.getWriter();
        // String.valueOf writes "null" for a null result.
        pw.write(String.valueOf(target));
        pw.close();
    }

    protected void onFailure(HttpServletResponse response, String message, int statusCode) throws IOException {
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        // Sets only the status and a plain body; no content type is set, and the writer is closed
        // so nothing more is written.
        response.setStatus(statusCode);
        PrintWriter pw = response.getWriter();
        pw.write(message);
        pw.close();

    }

}
