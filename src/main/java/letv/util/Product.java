/*
 * Identifies the device model by comparing the platform model string with fixed model names. Each
 * single-model check fetches the name again and calls equals on the constant, so a null model
 * gives false rather than an exception. The two series checks read the name once and match it
 * against several names. Matching is exact and case-sensitive.
 */
package letv.util;

import com.android.letvmanager.LetvManager;

public class Product {
	public static final String MAX70 = "MAX70";
	public static final String S50 = "S50";
	public static final String X60 = "X60";
	public static final String S250F = "S250F";
	public static final String S250U = "S250U";
	public static final String S40 = "S40";
	public static final String GS39 = "GS39";
	public static final String S240F = "S240F";
	public static final String S255U = "S255U";
	public static final String MAX365 = "MAX365";
	public static final String S243F = "S243F";
	public static final String X350U = "X350U";
	public static final String MAX3120 = "MAX3120";
	public static final String X355P = "X355P";		
	public static final String C1 = "C1";
	public static final String C1A = "C1A";
	public static final String C1B = "C1B";
	public static final String C1S = "C1S";
	public static final String C2 = "C2";
	public static final String NEWC1S = "NEWC1S";
	public static final String T1S = "T1S";
	public static final String U4 = "U4";

	
	/**
	 * Queries the platform on every call; nothing is cached.
	 */
	public static String getProductName() {
		return LetvManager.getLetvModel();
	}
	
	/**
	 * Putting the constant first makes a null model return false.
	 */
	public static boolean isX60(){
		if (X60.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isMax70(){
		if (MAX70.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isS50(){
		if (S50.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isS250F(){
		if (S250F.equals(getProductName()))
			return true;
		else
			return false;
	}

	public static boolean isS250U(){
		if (S250U.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isS40(){
		if (S40.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isGS39(){
		if (GS39.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	/**
	 * True for S40 or GS39; one read keeps both comparisons on the same value.
	 */
	public static boolean isS40Series(){
		String productName = getProductName();
		if (S40.equals(productName) || GS39.equals(productName))
			return true;
		else
			return false;
	}

	public static boolean isS240F(){
		if (S240F.equals(getProductName()))
			return true;
		else
			return false;
	}

	public static boolean isS255U(){
		if (S255U.equals(getProductName()))
			return true;
		else
			return false;
	}

	public static boolean isMAX365(){
		if (MAX365.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isS243F(){
		if (S243F.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isX350U(){
		if (X350U.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isMAX3120(){
		if (MAX3120.equals(getProductName()))
			return true;
		else
			return false;
	}

	public static boolean isX355P(){
		if (X355P.equals(getProductName()))
			return true;
		else
			return false;
	}

	public static boolean isC1(){
		if (C1.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isC1A(){
		if (C1A.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isC1B(){
		if (C1B.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isC1S(){
		if (C1S.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isNewC1S(){
		if (NEWC1S.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	/**
	 * True for any of six names: C1, C1A, C1B, C1S, T1S and NEWC1S; C2 is not part of it.
	 */
	public static boolean isC1Series(){
		String productName = getProductName();
                if (C1.equals(productName) || C1A.equals(productName) 
                                || C1B.equals(productName) || C1S.equals(productName)
                                || T1S.equals(productName) || NEWC1S.equals(productName)){
			return true;
		}
		else
			return false;
	}
	
	public static boolean isT1S(){
		if (T1S.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isC2(){
		if (C2.equals(getProductName()))
			return true;
		else
			return false;
	}
	
	public static boolean isU4(){
		if (U4.equals(getProductName()))
			return true;
		else
			return false;
	}
	
}
