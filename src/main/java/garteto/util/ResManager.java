/*
 * Looks up resource ids by name through reflection on the app's generated R classes, loading
 * packageName + ".R$" + kind. For example, kind "drawable" loads packageName.R$drawable. Each
 * method reads a static int field with Reflection and differs only in how a missing class or a
 * zero id is reported.
 */
package garteto.util;

import android.content.Context;

import com.taldetor.android.AppLog;

public class ResManager {
	/**
	 * Returns false when the R class is absent or the field's value is 0; only
	 * ClassNotFoundException is caught here.
	 */
	public static boolean hasRes(Context context, String resKind, String resName) {
		String packageName = context.getPackageName();
		try {
			Class<?> rClass = Class.forName(packageName + ".R$" + resKind);
			int id = Reflection.getStaticInt(rClass, resName);
			return id != 0;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static int getRes(Context context, String resKind, String resName) {
		try {
			String packageName = context.getPackageName();
			Class<?> rClass = Class.forName(packageName + ".R$" + resKind);
			int id = Reflection.getStaticInt(rClass, resName);
			// AssertionError is an Error, not an Exception, so this throw passes through the catch
			// below. Any exception from loading the class or reading the field becomes a new
			// AssertionError without its cause.
			if (id == 0)
				throw new AssertionError();
			AppLog.log("ResManager - ", packageName, ".R.", resKind, resName, "=", id);
			return id;
		} catch (Exception e) {
			throw new AssertionError();
		}
	}
	
	/**
	 * Returns 0 when the R$string class is absent, after logging. The same pattern serves
	 * drawables and arrays below.
	 */
	public static int getStringId(Context context, String name) {
		String packageName = context.getPackageName();
		int result = 0;
		try {
			Class<?> classtimeRClass = Class.forName(packageName+".R$string");
			result = Reflection.getStaticInt(classtimeRClass, name);
			AppLog.log("ResManager - ", "R.string.",name," is ",result);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			AppLog.logError("ResManager - ", AppLog.TAG,"R.string."+name,e);
		} return result;
		}
	
	public static int getDrawableId(Context context, String name) {
		String packageName = context.getPackageName();
		int result = 0;
		try {
			Class<?> classtimeRClass = Class.forName(packageName+".R$drawable");
			result = Reflection.getStaticInt(classtimeRClass, name);
			AppLog.log("ResManager - ", "R.drawable.",name," is ",result);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			AppLog.logError("ResManager - ", AppLog.TAG,"R.drawable."+name,e);
		} return result;
	}
	
	public static int getArrayId(Context context, String name) {
		String packageName = context.getPackageName();
		int result = 0;
		try {
			Class<?> classtimeRClass = Class.forName(packageName+".R$array");
			result = Reflection.getStaticInt(classtimeRClass, name);
			AppLog.log("ResManager - ", "R.array.",name," is ",result);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			AppLog.error(AppLog.TAG,"R.array."+name,e);
		} return result;
	}
}
