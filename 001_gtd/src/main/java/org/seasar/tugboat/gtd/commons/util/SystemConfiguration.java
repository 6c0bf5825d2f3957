/*
 * Loads one properties file into a static, ordered list of single-entry maps and answers key
 * lookups from it. initialize reads the file named through setConfigurationName and keeps only
 * keys that start with the active mode or with "default.". It strips that prefix and puts mode
 * entries ahead of the defaults. The static getValue returns null until initialize has run. Two
 * search directories fall back to paths next to WEB-INF, worked out from where this class was
 * loaded.
 */
package org.seasar.tugboat.gtd.commons.util;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.seasar.framework.log.Logger;

public class SystemConfiguration {

    Logger logger_ = Logger.getLogger(SystemConfiguration.class);
    /**
     * Must be set before initialize, which hands it to PropertiesConfiguration as the file name.
     */
    String configurationName_ = "";
    
    /**
     * Shared by all instances. Each map holds a single key, and getValue returns the first match:
     * the mode's entries stand before the defaults.
     */
    static List<Map<String, String>> systemConfigList_;
    
    public static final String SEN_HOME_DIR     = "tugboat.gtd.search.sen.home_dir";
    public static final String SEARCH_INDEX_HOME  = "tugboat.gtd.search.searchIndexFolder";
    public static final String CONTEXT_PATH     = "tugboat.gtd.context_path";
    public static final String SEARCH_RESULT_SUMMARY_LENGTH   ="tugboat.gtd.search.sen.summary_byte_length";
    public static final String MAIL_SMTP_ADDRESS               = "tugboat.gtd.mail.smtp";
    public static final String MAIL_FROM_ADDRESS                = "tugboat.gtd.mail.from";
    public static final String MAIL_RETURN_PATH                 = "tugboat.gtd.mail.return_path";
    public static final String RSS_LANG                         = "tugboat.gtd.rss.lang";
    public static final String RSS_PUB_ROWS                     = "tugboat.gtd.rss.pub_rows";
    public static final String RSS_RETROACTIVE_DATE             = "tugboat.gtd.rss.retroactive_date";
    public static final String BATCH_SCHEDULE_HOUR              = "tugboat.gtd.batch.schedule_hour";
    public static final String BATCH_SCHEDULE_MIN               = "tugboat.gtd.batch.schedule_min";
    
    
    public void setConfigurationName(String configurationName){
        configurationName_ = configurationName;
    }
    
    /**
     * Replaces the shared list on every call. With no tugboat.gtd.mode value, the prefix becomes
     * "null.", so in practice only the default entries load. If the file cannot be read, the
     * exception is printed and the list stays empty, so lookups return null apart from the
     * directory fallbacks.
     */
    public synchronized void initialize(){
        
        systemConfigList_ = new ArrayList<Map<String, String>>();
        
        try {
            Configuration config
                    = new PropertiesConfiguration(configurationName_);
            String mode = config.getString("tugboat.gtd.mode") + ".";
            Iterator<?> keys = config.getKeys();
            while (keys.hasNext()){
                String key = (String)keys.next();
                String value = config.getString(key);
                
                // Keys lose their mode or "default." prefix: with mode dev, "dev.x" and
                // "default.x" are both stored as "x", the mode's entries first so they win.
                if(key.indexOf(mode) == 0 || key.indexOf("default.") == 0){
                    boolean isMode = key.indexOf(mode) == 0;
                    key = isMode ? key.substring(mode.length()) : key.substring("default.".length());
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(key, value);
                    systemConfigList_.add(isMode ? 0 : systemConfigList_.size(), map);
                }
            }
        } catch(ConfigurationException e){
            e.printStackTrace();
        }
    }
    
    public static String getValue(String key){
        if(systemConfigList_ == null){
            return null;
        }
        String result = null;
        
        for (Map<String, String> map : systemConfigList_){
            if (map.containsKey(key)){
                result = map.get(key);
                break;
            }
        }
        
        // This fallback applies only when neither the mode nor the defaults supply the key. The
        // class location is cut before "WEB-INF", so /app/WEB-INF/classes/org/seasar/ becomes
        // /app/WEB-INF/sen. The class must therefore be loaded from a path that contains WEB-INF.
        if(result == null && SEN_HOME_DIR.equals(key)){

            String path = getClassLocation();
            path = path.substring(0, path.indexOf("WEB-INF")) + "WEB-INF/sen";
            result = path;
        }
        // Uses the same derivation, ending in WEB-INF/searchIndex.
        if(result == null && SEARCH_INDEX_HOME.equals(key)){
            String path = getClassLocation();
            path = path.substring(0, path.indexOf("WEB-INF")) + "WEB-INF/searchIndex";
            result = path;
        }
        return result;
    }

    /**
     * When the class is loaded from a directory, getResource("") gives the package folder as a
     * file URL. Otherwise, as from a jar, the code source location is used. toURI().getPath()
     * decodes escapes such as %20, and the raw URL path is used when the URL is not a valid URI.
     */
    private static String getClassLocation(){
        URL url = SystemConfiguration.class.getResource("");
        if(url == null || !"file".equals(url.getProtocol())){
            url = SystemConfiguration.class.getProtectionDomain().getCodeSource().getLocation();
        }
        try {
            return url.toURI().getPath();
        } catch(URISyntaxException e){
            return url.getPath();
        }
    }

    /**
     * A missing value joins as the text "null" followed by the suffix, and a null suffix adds
     * nothing.
     */
    public static String getValueWithString(String key, String string){
        return getValue(key) + ((string == null) ? "" : string);
    }
    
}
