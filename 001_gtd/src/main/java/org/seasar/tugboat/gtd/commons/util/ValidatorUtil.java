package org.seasar.tugboat.gtd.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorUtil {
	private ValidatorUtil(){}
	
	public static boolean isEmail(String address){
        String allowString = "\\p{Alnum}-_.";
		Pattern p = Pattern.compile("[" + allowString + "]+@[" + allowString + "]+");
		Matcher m = p.matcher(address);
		// matches() requires the whole text to match, so "x a@b y" returns false.
		return m.matches();
	}

}
