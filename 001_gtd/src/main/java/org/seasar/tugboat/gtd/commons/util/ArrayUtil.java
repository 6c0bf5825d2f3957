/*
 * Turns a list of strings into an array of one boxed type, keeping list order. Each method parses
 * every element through that wrapper's String constructor, so an empty list gives an empty array.
 */
package org.seasar.tugboat.gtd.commons.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayUtil {

	/**
	 * Each element is parsed as a decimal int. "12" gives 12, while "1.5", "abc" or a null element
	 * throws NumberFormatException and nothing is returned.
	 */
	public static Integer[] stringArrayToIntegerArray(List<String> list){
		List<Integer> result = new ArrayList<Integer>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Integer(ite.next()));
		}
		return result.toArray(new Integer[result.size()]);
	}
	public static Long[] stringArrayToLongArray(List<String> list){
		List<Long> result = new ArrayList<Long>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Long(ite.next()));
		}
		return result.toArray(new Long[result.size()]);
	}
	/**
	 * Values outside -32768..32767, such as "40000", throw NumberFormatException rather than
	 * wrapping around.
	 */
	public static Short[] stringArrayToShortArray(List<String> list){
		List<Short> result = new ArrayList<Short>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Short(ite.next()));
		}
		return result.toArray(new Short[result.size()]);
	}
	/**
	 * Decimal and exponent forms are accepted: "2e3" becomes 2000.0.
	 */
	public static Float[] stringArrayToFloatArray(List<String> list){
		List<Float> result = new ArrayList<Float>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Float(ite.next()));
		}
		return result.toArray(new Float[result.size()]);
	}
	public static Double[] stringArrayToDoubleArray(List<String> list){
		List<Double> result = new ArrayList<Double>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Double(ite.next()));
		}
		return result.toArray(new Double[result.size()]);
	}
	/**
	 * Only "true", in any letter case, gives TRUE. "yes", "1" or null give FALSE, and nothing
	 * throws.
	 */
	public static Boolean[] stringArrayToBooleanArray(List<String> list){
		List<Boolean> result = new ArrayList<Boolean>();
		Iterator<String> ite = list.iterator();
		while(ite.hasNext()){
			result.add(new Boolean(ite.next()));
		}
		return result.toArray(new Boolean[result.size()]);
	}
	/**
	 * Nothing is parsed here: each string is placed in the Object array unchanged.
	 */
	public static Object[] stringArrayToObjectArray(List<String> list){
		List<Object> result = new ArrayList<Object>();
		Iterator<?> ite = list.iterator();
		while(ite.hasNext()){
			result.add(ite.next());
		}
		return result.toArray(new Object[result.size()]);
	}
}
